/*
 * Checks the craftsman's applications and the interview invitations. applied() sets up a complete
 * profile and an application to the first seed job. It stores the tab's fragment in my and the job
 * in job, which the helpers and tests then share. MineFixtures acts as the employer on the server:
 * it looks at applications, refuses them, invites and expires invitations, and reports an
 * invitation's state. Invitations are reached from main's header through InterviewedActivity,
 * whose pages each hold an InterviewedStateFragment; tab() finds the right page once it has
 * loaded.
 */
package com.garvebex.life.ui.mine.craftsman.ui.interview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.MineFixtures;

import com.garvebex.life.R;
import com.garvebex.life.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.garvebex.life.ui.mine.craftsman.MineTest;
import com.garvebex.life.ui.mine.craftsman.MyFragment;
import com.garvebex.life.ui.mine.craftsman.ui.LookedActivity;
import com.garvebex.life.ui.mine.craftsman.ui.NotSuitActivity;
import com.garvebex.life.ui.mine.craftsman.ui.SendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The craftsman's applications, and the interview invitations answered. */
@RunWith(RobolectricTestRunner.class)
public class InterviewedTest extends MineTest {

    /**
     * Set by applied(), which each test calls first; count() reads the header from this fragment's
     * view.
     */
    private MyFragment my;
    private int job;

    /** A craftsman whose complete resume went to a seed job. */
    private void applied() {
        my = openMine();
        completeProfile("阿兰");
        job = MineFixtures.onlineJobs().get(0);
        // 10000 is the code the server answers with when the resume is sent.
        assertEquals(10000, api("POST", "v3/company/sendresume", "{\"id\":" + job + "}").get("code").getAsInt());
    }

    /** The list of the invitations' tab, once the server's page has shown. */
    private RecyclerView tab(InterviewedActivity screen, int index) {
        // Switching the page without animation lets its fragment be created at once.
        screen.viewPager.setCurrentItem(index, false);
        RecyclerView[] list = new RecyclerView[1];
        // The page counts as loaded once its list has rows or its no-result view is visible, so an
        // empty page returns a list with 0 rows.
        waitFor("tab " + index, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // The page's fragment is recognised by its "position" argument, which must equal
                // the page index.
                if (f instanceof InterviewedStateFragment && f.getArguments().getInt("position") == index) {
                    InterviewedStateFragment state = (InterviewedStateFragment) f;
                    list[0] = state.recyclerView;
                    return state.noResult.getVisibility() == View.VISIBLE || list[0].getAdapter().getItemCount() > 0;
                }
            }
            return false;
        });
        return list[0];
    }

    private static RecyclerView list(android.app.Activity screen) {
        // The id is spelled recycleView in these screens' layouts.
        return screen.findViewById(R.id.recycleView);
    }

    /** The invitation's detail from the first row of the given tab. */
    private EnterpriseJobDetailActivity openInvitation(int index) {
        // The invitation list is opened from main's header, and the first row of the chosen page
        // leads to the job detail that carries the accept and refuse buttons.
        click(main, R.id.invitationLay);
        InterviewedActivity screen = follow(main, InterviewedActivity.class);
        tapItem(tab(screen, index), 0, 0);
        return follow(screen, EnterpriseJobDetailActivity.class);
    }

    /**
     * The header's four counts are those of the four lists: here 3 sent, 2 looked at, 4
     * invitations and 1 not suitable.
     */
    @Test
    public void applicationsShowAsSentLookedAndNotSuitableAndTheHeaderCountsThem() {
        applied();
        java.util.List<Integer> jobs = MineFixtures.onlineJobs();
        // subList(1, 3) sends to the second and third seed jobs, making 3 applications in all with
        // applied()'s.
        for (int other : jobs.subList(1, 3)) {
            assertEquals(10000, api("POST", "v3/company/sendresume", "{\"id\":" + other + "}").get("code").getAsInt());
        }
        // The first job is looked at and refused, and the second only looked at. That gives 2
        // looked at and 1 not suitable.
        MineFixtures.lookAndRefuse(phone, job);
        MineFixtures.look(phone, jobs.get(1));
        // Four invitations for the first job make the invitation count 4.
        for (int i = 0; i < 4; i++) {
            MineFixtures.invite(phone, job);
        }
        reshowMine();
        // The header is read as one string in the order sent, looked, invitations, not suitable,
        // so the test waits for "3 2 4 1".
        waitFor("the header's counts", () -> "3 2 4 1".equals(count(R.id.send) + " " + count(R.id.looked) + " "
                + count(R.id.invitation) + " " + count(R.id.notFit)));

        click(main, R.id.sendLay);
        SendActivity sent = follow(main, SendActivity.class);
        waitFor("the applications", () -> list(sent).getAdapter().getItemCount() == 3);
        tapItem(list(sent), 0, 0);
        EnterpriseJobDetailActivity detail = follow(sent, EnterpriseJobDetailActivity.class);
        // The order of the sent list is not fixed here, so the first row's jobId only needs to be
        // one of the three jobs applied to.
        assertTrue(jobs.subList(0, 3).contains(detail.getIntent().getIntExtra("jobId", -1)));
        click(main, R.id.lookedLay);
        LookedActivity looked = follow(main, LookedActivity.class);
        waitFor("the looked applications", () -> list(looked).getAdapter().getItemCount() == 2);
        click(main, R.id.invitationLay);
        assertEquals(4, tab(follow(main, InterviewedActivity.class), 0).getAdapter().getItemCount());
        click(main, R.id.notFitLay);
        NotSuitActivity notSuit = follow(main, NotSuitActivity.class);
        waitFor("the unsuitable application", () -> list(notSuit).getAdapter().getItemCount() == 1);
    }

    private String count(int id) {
        return ((android.widget.TextView) my.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void acceptsAnInvitation() {
        applied();
        // invite returns the invitation's id, and MineFixtures.state later reads that invitation's
        // state back from the server.
        int invitation = MineFixtures.invite(phone, job);
        EnterpriseJobDetailActivity detail = openInvitation(0);
        click(detail, R.id.accept);
        waitFor("accepted", () -> "已接受".equals(lastToast()));
        // Accepting sets state 4, and the server's interview list filtered by status=4 then holds
        // exactly 1 entry.
        assertEquals(4, MineFixtures.state(invitation));
        assertEquals(1, api("GET", "v3/my/interview?status=4&page=0", null).getAsJsonArray("data").size());
    }

    @Test
    public void refusesAnInvitationAndAnExpiredOneCannotBeAnswered() {
        applied();
        int refused = MineFixtures.invite(phone, job);
        EnterpriseJobDetailActivity detail = openInvitation(0);
        click(detail, R.id.refuse);
        waitFor("refused", () -> "已拒绝".equals(lastToast()));
        // Refusing sets state 5.
        assertEquals(5, MineFixtures.state(refused));

        int late = MineFixtures.invite(phone, job);
        EnterpriseJobDetailActivity lateDetail = openInvitation(0);
        // The invitation expires only after its detail screen is open, so the screen still offers
        // to accept it; the server answers that the job is expired and the state becomes 6.
        MineFixtures.expire(late);
        click(lateDetail, R.id.accept);
        waitFor("expired", () -> "该职位已过期".equals(lastToast()));
        assertEquals(6, MineFixtures.state(late));
    }
}
