/*
 * Drives the companies tab of the main screen against the test server. The first test certifies a
 * new company with one job after the app starts, then checks that 最新 puts it first and that 推荐
 * puts a seeded studio first. It pages with load-more drags until the end toast, switches back to
 * 最新 and checks that the list restarts from one page. It then taps the company and checks that the
 * started detail carries its account id. The second test follows and unfollows a company from its
 * detail, reading the server's follower count after each.
 */
package com.garvebex.life.ui.home.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.home.HomeScreens;
import com.garvebex.life.ui.home.OtherUser;
import com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.garvebex.life.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Browse companies: the list in the orders 推荐 and 最新, load more to the end, 最新 again
 * from the first page, a company opens its detail; following a company.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyListTest extends JobTest {

    @Test
    public void browsesCompaniesAndOpensOne() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        // Certified after the start, so that it is newer than the seed companies by seconds.
        OtherUser company = OtherUser.logIn(newPhone(), 1).certifiedWithJob();
        // certifiedWithJob submits the name 团队 plus the account id, which is how the rows show it.
        String name = "团队" + company.id;
        click(main, R.id.ll_enterprise);
        // The tab's fragment view is looked up only after the click that switches to it.
        View tab = enterpriseTab(main);
        RecyclerView list = tab.findViewById(R.id.recycleView);
        waitFor("the companies", () -> HomeScreens.texts(list, R.id.companyName).contains(name));

        tab.findViewById(R.id.tv_new).performClick();
        // The newest company comes first only after tv_new's reload.
        waitFor("the newest first", () -> name.equals(first(list)));
        tab.findViewById(R.id.tv_recommend).performClick();
        waitFor("the recommended first", () -> "晨光造型工作室".equals(first(list)));

        // At most five upward drags of 600 px are made, stopping as soon as the end toast shows.
        // HomeScreens.drag starts each one at the list's end.
        for (int i = 0; i < 5 && !"到底啦".equals(lastToast()); i++) {
            HomeScreens.drag(tab.findViewById(R.id.spring), -600);
            // Each page request finishes before the toast is checked again.
            waitForRequests();
        }
        assertEquals("到底啦", lastToast());
        // After a load-more, a tab starts its order again from the first page.
        tab.findViewById(R.id.tv_new).performClick();
        waitFor("the newest first again", () -> name.equals(first(list)));
        // No more than 10 rows after the switch shows that the pages added by load-more were not
        // kept.
        assertTrue(list.getAdapter().getItemCount() <= 10);

        HomeScreens.tapRow(list, name);
        // tapRow idles the main looper, so the intent is already queued. getNextStartedActivity
        // takes it off the queue.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterpriseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // -1 is the default, so a missing account_id extra fails against the real id.
        assertEquals(company.id, detail.getIntExtra("account_id", -1));
    }

    private static String first(RecyclerView list) {
        java.util.List<String> names = HomeScreens.texts(list, R.id.companyName);
        // null for an empty list keeps the waits polling instead of failing on the index.
        return names.isEmpty() ? null : names.get(0);
    }

    private static View enterpriseTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EnterpriseFragment) {
                return fragment.getView();
            }
        }
        // Throws rather than returning null, so a missing tab fails with a clear message.
        throw new AssertionError("no companies tab");
    }

    /**
     * For a company: follow from its detail, the server counts the follower, then unfollow.
     */
    @Test
    public void craftsmanFollowsAndUnfollowsACompany() {
        OtherUser company = OtherUser.logIn(newPhone(), 1).certifiedWithJob();
        String name = "团队" + company.id;
        MainActivity main = startAndLogIn(newPhone(), 0);
        click(main, R.id.ll_enterprise);
        RecyclerView list = enterpriseTab(main).findViewById(R.id.recycleView);
        waitFor("the companies", () -> HomeScreens.texts(list, R.id.companyName).contains(name));
        HomeScreens.tapRow(list, name);
        EnterpriseDetailActivity detail = follow(main, EnterpriseDetailActivity.class);
        TextView concern = detail.findViewById(R.id.concern);
        // The label reads +关注 once the detail has loaded the company for a person who does not
        // follow it.
        waitFor("the company", () -> "+关注".contentEquals(concern.getText()));

        click(detail, R.id.concernLay);
        waitFor("已关注", () -> "已关注".equals(lastToast()));
        assertEquals("取消关注", concern.getText().toString());
        // fans counts the entries the company's collect route returns, which is 1 after the follow
        // and 0 after the unfollow.
        assertEquals(1, fans(company));

        click(detail, R.id.concernLay);
        waitFor("已取消关注", () -> "已取消关注".equals(lastToast()));
        assertEquals("+关注", concern.getText().toString());
        assertEquals(0, fans(company));
    }

    private static int fans(OtherUser company) {
        return company.ok("GET", "v3/collect/craftsman?page=0&account_id=" + company.id, null)
                .getAsJsonArray("data").size();
    }
}
