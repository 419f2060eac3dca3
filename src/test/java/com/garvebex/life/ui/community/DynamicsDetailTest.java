/*
 * Checks that a like given on a dynamic's detail screen reaches the server and then shows in the
 * feed. A second account posts, and a new account opens the feed and taps the top row. The
 * detail's back press must set the refresh result, and that result is handed back to the main
 * screen so the row's count updates.
 */
package com.garvebex.life.ui.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.ui.community.dynamics.DynamicsDetailActivity;
import com.garvebex.life.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A dynamic's detail, opened from the feed, liked there, and its counts carried back to the
 * feed's row.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicsDetailTest extends CommunityJobTest {

    @Test
    public void detailIsLikedAndTheFeedRowFollows() {
        String other = otherAccount(0);
        int id = post(other, "后台的一天 J31");
        MainActivity main = startAndLogIn(newPhone(), 0);
        RecyclerView list = openFeed(main).getView().findViewById(R.id.recyclerView);
        waitFor("the feed's rows", () -> list.getAdapter().getItemCount() > 0);
        // Row 0 is the dynamic just posted, since post reads its id from the first item of page 0.
        row(list, 0).findViewById(R.id.tv_content).performClick();

        DynamicsDetailActivity detail = follow(main, DynamicsDetailActivity.class);
        waitFor("the dynamic", () -> detail.findViewById(R.id.love) != null);
        assertEquals("后台的一天 J31", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        detail.findViewById(R.id.love).performClick();
        waitFor("the like", () -> "已点赞".equals(lastToast()));
        // loveno is the server's like count, so this account's single like gives 1.
        assertEquals(1, mine("GET", "v3/social/single?id=" + id).getAsJsonObject("data").get("loveno").getAsInt());

        detail.onBackPressed();
        assertEquals(MessageCode.RESULT_REFRESH, shadowOf(detail).getResultCode());
        // The detail's result is handed to the main screen by hand; the row's count of 1 depends
        // on it.
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.loveCount)).getText().toString());
    }
}
