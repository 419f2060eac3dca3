/*
 * Exercises the community feed as a newly logged-in account. In the first test another account
 * posts, and the top row is liked and unliked. The row's count and the server's loved and loveno
 * fields are checked at each step, and the publisher area must open that publisher's page. In the
 * second test the account deletes its own dynamic after a confirm dialog. Another account then
 * deletes a dynamic that the feed still shows, and tapping it must give a toast and open nothing.
 */
package com.garvebex.life.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dynamics feed of the community tab, its likes, the delete of one's own dynamic and the
 * check of a deleted one that every tap makes first.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest extends CommunityJobTest {

    @Test
    public void feedShowsDynamicsAndLikesOne() {
        String other = otherAccount(0);
        // post returns the id of the first item of page 0, the same dynamic row 0 is asserted to
        // show below.
        int id = post(other, "今天的舞台妆 J30");
        MainActivity main = startAndLogIn(newPhone(), 0);
        RecyclerView list = openFeed(main).getView().findViewById(R.id.recyclerView);
        waitFor("the feed's rows", () -> list.getAdapter().getItemCount() > 0);

        View row = row(list, 0);
        assertEquals("今天的舞台妆 J30", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row.findViewById(R.id.love).performClick();
        waitFor("the like", () -> "已点赞".equals(lastToast()));
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.loveCount)).getText().toString());
        // loved is read with this account's session, so 1 means the server recorded this account's
        // like.
        assertEquals(1, mine("GET", "v3/social/single?id=" + id).getAsJsonObject("data").get("loved").getAsInt());

        // The row is fetched again because row lays the list out afresh; a second tap on the heart
        // undoes the like.
        row(list, 0).findViewById(R.id.love).performClick();
        waitFor("the unlike", () -> "取消点赞".equals(lastToast()));
        assertEquals(0, mine("GET", "v3/social/single?id=" + id).getAsJsonObject("data").get("loveno").getAsInt());

        // The publisher's row opens the publisher's community page.
        row(list, 0).findViewById(R.id.rl_detail).performClick();
        com.garvebex.life.ui.community.dynamics.CraftsmanDetailActivity page =
                follow(main, com.garvebex.life.ui.community.dynamics.CraftsmanDetailActivity.class);
        // The server's copy of the dynamic gives the expected account_id, and the -1 default makes
        // a missing extra fail.
        assertEquals(mine("GET", "v3/social/single?id=" + id).getAsJsonObject("data").get("account_id").getAsInt(),
                page.getIntent().getIntExtra("account_id", -1));
    }

    @Test
    public void ownDynamicIsDeletedAfterConfirmAndADeletedOneAnswers() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        String session = mySession();
        int own = post(session, "我自己的 J30");
        RecyclerView list = openFeed(main).getView().findViewById(R.id.recyclerView);
        waitFor("the feed's rows", () -> list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();

        View row = row(list, 0);
        // On one's own dynamic the tip button reads 删除, where on another's it reads 举报, as
        // ReportTest checks.
        assertEquals("删除", ((TextView) row.findViewById(R.id.tipText)).getText().toString());
        row.findViewById(R.id.tip).performClick();
        confirm("确认删除此动态?");
        waitFor("the row removed", () -> list.getAdapter().getItemCount() == before - 1);
        // checkisdel must answer 2 for a dynamic its owner deleted.
        assertEquals(2, mine("GET", "v3/social/checkisdel?id=" + own).get("data").getAsInt());

        // Another account deletes its dynamic while this feed still shows it.
        String other = otherAccount(0);
        int gone = post(other, "将被删除 J30");
        // RESULT_SEND for DYNAMICS_VIEW makes the fragment reload. The count returns to before:
        // one row was deleted and one was added.
        find(main, DynamicsFragment.class).onActivityResult(com.garvebex.life.bean.MessageCode.DYNAMICS_VIEW,
                com.garvebex.life.bean.MessageCode.RESULT_SEND, null);
        waitFor("the new row", () -> list.getAdapter().getItemCount() == before);
        api(other, "GET", "v3/social/del?id=" + gone, null);
        row(list, 0).findViewById(R.id.tv_content).performClick();
        waitFor("the deleted answer", () -> "该动态已被删除".equals(lastToast()));
        // The deleted check comes before any navigation, so no activity may have been started.
        assertNull(org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity());
    }
}
