/*
 * Sets up a paying, certified company with one job and three craftsmen, then checks the invitation
 * tabs and the not-suitable list. Two craftsmen are invited, and one of them accepts. The third
 * applies, and the company marks that application improper. Each list must then show exactly its
 * one craftsman. Tapping a row opens that craftsman's detail, with act 1 from the invitations and
 * act 2 from the not-suitable list.
 */
package com.garvebex.life.ui.mine.enterprise.ui.interview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvebex.life.R;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.mine.enterprise.FirmMyFragment;
import com.garvebex.life.ui.mine.enterprise.FirmTest;
import com.garvebex.life.ui.mine.enterprise.ui.NotSuitActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The company's sent interview invitations by their state, and the not-suitable list; a
 * row opens the craftsman.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewedTest extends FirmTest {

    @Test
    public void invitationsByStateAndTheNotSuitable() {
        FirmMyFragment mine = startOnDashboard();
        certify("晨星化妆团队");
        JsonObject order = data(mySession(), "POST", "v1/companyapi/alipay",
                "{\"fee\":\"98\",\"vipid\":3,\"info\":\"团队月度会员\",\"coinno\":0}").getAsJsonObject();
        // The regex keeps the value of out_trade_no from the order string, e.g.
        // "a=1&out_trade_no=T9&b=2" gives "T9"; completing that trade gives the company its
        // membership.
        backend.Operators.completePayment(order.get("order").getAsString().replaceAll(".*out_trade_no=([^&]*).*", "$1"));
        int job = postJob(12, "建国门外大街1号");
        JsonObject waiting = newCraftsman("王小花");
        JsonObject accepted = newCraftsman("赵小丽");
        JsonObject unsuited = newCraftsman("钱小芳");
        // The interview time is one day ahead, in Unix seconds.
        long time = System.currentTimeMillis() / 1000 + 86400;
        for (JsonObject c : new JsonObject[]{waiting, accepted}) {
            data(mySession(), "POST", "v3/invited_interview", "{\"accountid\":" + c.get("id").getAsInt()
                    + ",\"jobid\":" + job + ",\"time\":" + time + "}");
        }
        // The accepted craftsman finds the invitation in its status=3 list, and its sendid serves
        // as the resume_id to accept.
        int interview = data(accepted.get("sessionid").getAsString(), "GET", "v3/my/interview?status=3&page=0", null)
                .getAsJsonArray().get(0).getAsJsonObject().get("sendid").getAsInt();
        data(accepted.get("sessionid").getAsString(), "GET", "v3/accept_interview?resume_id=" + interview, null);
        // The third craftsman applies to the job, and the company marks the first received
        // application improper, which moves it to the not-suitable list.
        data(unsuited.get("sessionid").getAsString(), "POST", "v3/company/sendresume", "{\"id\":" + job + "}");
        int send = data(mySession(), "GET", "v3/company/getresume?page=0", null).getAsJsonObject()
                .getAsJsonArray("resume").get(0).getAsJsonObject().get("id").getAsInt();
        data(mySession(), "POST", "v3/company/improper", "{\"id\":" + send + "}");

        mine.getView().findViewById(R.id.invitationLay).performClick();
        InterviewedActivity invited = follow(mine.getActivity(), InterviewedActivity.class);
        // Tab 0 must show only the invitation not yet answered.
        assertEquals("王小花", name(list(invited, 0), 1));
        ((ViewPager) invited.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        RecyclerView acceptedList = list(invited, 1);
        assertEquals("赵小丽", name(acceptedList, 1));
        // Tapping the accepted row starts the detail activity; its intent is checked instead of
        // following it.
        acceptedList.getChildAt(0).performClick();
        Intent detail = org.robolectric.Shadows.shadowOf(invited).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(accepted.get("id").getAsInt(), detail.getIntExtra("id", -1));
        // act 1 marks a detail opened from the invitations; the not-suitable list below opens with
        // act 2.
        assertEquals(1, detail.getIntExtra("act", -1));

        mine.getView().findViewById(R.id.notFitLay).performClick();
        NotSuitActivity notSuit = follow(mine.getActivity(), NotSuitActivity.class);
        RecyclerView unsuitedList = notSuit.findViewById(R.id.recycleView);
        assertEquals("钱小芳", name(unsuitedList, 1));
        unsuitedList.getChildAt(0).performClick();
        PersonDetailActivity person = follow(notSuit, PersonDetailActivity.class);
        assertEquals(2, person.getIntent().getIntExtra("act", -1));
    }

    /**
     * Tab fragments are matched by their "position" argument, since the fragment manager's order
     * need not follow the tabs; a tab not yet created fails with an AssertionError.
     */
    private static RecyclerView list(InterviewedActivity invited, int tab) {
        for (Fragment f : invited.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position") == tab) return in(f, R.id.recycleView);
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The name on the list's only row, once the list shows that many rows. */
    private static String name(RecyclerView list, int rows) {
        // Waits for the exact row count, so an extra row makes the wait fail rather than passing
        // silently.
        waitFor(rows + " rows", () -> list.getChildCount() == rows);
        return ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString();
    }
}
