/*
 * Walks the discover tab, which is reached through the community tab's tv_find. Its tab layout
 * must show two kinds from the server, with 行业资讯 first. The first article of the first kind is
 * opened, liked and unliked, and the server's loved field is checked in between. The backend then
 * deletes the article while the list still shows it. Opening the same row again must show the
 * detail's exception view with 该文章已删除 instead of the article.
 */
package com.garvebex.life.ui.community;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.community.found.FoundDetailActivity;
import com.garvebex.life.ui.community.found.FoundFragment;
import com.garvebex.life.ui.community.found.FoundSceneFragment;
import com.garvebex.life.ui.main.MainActivity;
import com.androidkun.xtablayout.XTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discover tab's kinds from the server, an article opened and liked; a deleted article
 * answered.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundTest extends CommunityJobTest {

    @Test
    public void articleIsOpenedAndLikedAndADeletedOneAnswers() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        // tv_find is clicked on the main screen after the community tab is shown, so the feed is
        // opened first.
        openFeed(main);
        click(main, R.id.tv_find);
        waitFor("the discover tab", () -> find(main, FoundFragment.class) != null);
        XTabLayout tabs = find(main, FoundFragment.class).getView().findViewById(R.id.tabLayout);
        waitFor("the kinds", () -> tabs.getTabCount() == 2);
        assertEquals("行业资讯", tabs.getTabAt(0).getText().toString());

        // The first kind's fragment and its rows load after the kinds, so both the fragment and a
        // non-empty adapter are awaited.
        waitFor("the first kind's list", () -> find(main, FoundSceneFragment.class) != null
                && ((RecyclerView) find(main, FoundSceneFragment.class).getView().findViewById(R.id.recyclerView))
                .getAdapter().getItemCount() > 0);
        RecyclerView list = find(main, FoundSceneFragment.class).getView().findViewById(R.id.recyclerView);
        View row = row(list, 0);
        assertEquals("舞台妆的五个要点", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        FoundDetailActivity detail = follow(main, FoundDetailActivity.class);
        // A like count of 0 marks the article as loaded, with no likes yet.
        waitFor("the article", () -> "0".equals(((TextView) detail.findViewById(R.id.loveCount)).getText().toString()));
        click(detail, R.id.love);
        waitFor("the like", () -> "已点赞".equals(lastToast()));
        assertEquals("1", ((TextView) detail.findViewById(R.id.loveCount)).getText().toString());
        // The article's id comes from the detail's intent, since this test posts nothing itself.
        int id = detail.getIntent().getIntExtra("id", 0);
        assertEquals(1, mine("GET", "v3/discover/details?id=" + id).getAsJsonObject("data").get("loved").getAsInt());
        click(detail, R.id.love);
        // Unliking brings the article back to 0 likes before it is deleted.
        waitFor("the unlike", () -> "取消点赞".equals(lastToast()));

        // The article is deleted by title in the backend's state, not through the app.
        backend.CommunityState.deleteArticle("舞台妆的五个要点");
        row(list, 0).performClick();
        FoundDetailActivity gone = follow(main, FoundDetailActivity.class);
        waitFor("the deleted answer", () -> gone.findViewById(R.id.iException).getVisibility() == View.VISIBLE);
        assertEquals("该文章已删除", ((TextView) gone.findViewById(R.id.iException).findViewById(R.id.message))
                .getText().toString());
    }
}
