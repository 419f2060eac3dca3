/*
 * Drives the full-screen video pager against the test server. A video dynamic is posted through
 * the server's routes, either by another account or by the app's own person. A media length is
 * registered for the video's address so the shadow player can reach the playing state. The first
 * feed row's thumb is then opened into TikTokActivity. One test plays, likes and reports the
 * video, and the other saves and then deletes the app's own video. Both depend on the new dynamic
 * being first on page 0 of the feed.
 */
package com.garvebex.life.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.home.ReportActivity;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.tiktok.TikTokActivity;
import com.garvebex.life.videoplayer.player.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A video dynamic's thumb in the feed opens the full-screen videos, which play the server's
 * video; it is liked there and reported from its more menu.
 */
@RunWith(RobolectricTestRunner.class)
public class TikTokTest extends CommunityJobTest {

    @Test
    public void videoPlaysAndIsLikedAndReported() {
        // The video points at the local test server. Robolectric's shadow player looks media info
        // up by data source, so this exact string must be both registered below and posted.
        String video = "http://127.0.0.1:" + PORT + "/files/j35/clip.mp4";
        // MediaInfo(15_000, 0) gives a 15 000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(15_000, 0));
        String other = otherAccount(0);
        // Posting makes this the newest dynamic, so it heads page 0. Its content text is what the
        // pager's first page must show.
        api(other, "POST", "v3/social/video-article", "{\"content\":\"舞台片段 J35\",\"video\":\"" + video
                + "\",\"cover\":\"http://127.0.0.1:" + PORT + "/files/j35/cover.png\"}");
        // The server's id of the new dynamic, read from the first entry of page 0. It is checked
        // later against the like and against the report's extras.
        int id = api(other, "GET", "v3/social/index?page=0", null).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("id").getAsInt();
        // A fresh phone logs in as role 0, and the feed's first row, this video, is opened.
        TikTokActivity tiktok = openFirstVideo(startAndLogIn(newPhone(), 0));
        RecyclerView videos = tiktok.findViewById(R.id.rv_tik_tok);
        View page = row(videos, 0);
        assertEquals("舞台片段 J35", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        IjkVideoView player = page.findViewById(R.id.video_view);
        // Playback starts asynchronously, so the test polls instead of checking once.
        waitFor("the video playing", player::isPlaying);

        page.findViewById(R.id.sb_like).performClick();
        waitFor("the like", () -> "已点赞".equals(lastToast()));
        // The server's single-dynamic route must count loved as 1, which shows the like reached
        // the server and was not only toasted.
        assertEquals(1, mine("GET", "v3/social/single?id=" + id).getAsJsonObject("data").get("loved").getAsInt());

        page.findViewById(R.id.iv_more).performClick();
        // The more menu is a dialog. Polling for both the dialog and its report row avoids
        // clicking before the row exists.
        waitFor("the more menu", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_report) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_report).performClick();
        ReportActivity report = follow(tiktok, ReportActivity.class);
        // Both extras default to 0 when absent, so a missing extra fails the check. The report
        // must carry type 4 and this dynamic's id.
        assertTrue(report.getIntent().getIntExtra("type", 0) == 4 && report.getIntent().getIntExtra("id", 0) == id);
    }

    @Test
    public void ownVideoIsSavedThenDeleted() throws Exception {
        // The app is logged in before the post, since the post and the lookup below use the app's
        // own session.
        MainActivity main = startAndLogIn(newPhone(), 0);
        // The file is uploaded to the test server. The address it returns keys the media info and
        // is posted as the video.
        String video = backend.StartState.upload("own.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(15_000, 0));
        // An empty cover is sent, so this video has no cover image.
        api(mySession(), "POST", "v3/social/video-article",
                "{\"content\":\"我的片段 J35\",\"video\":\"" + video + "\",\"cover\":\"\"}");
        // The own account's newest dynamic is first on page 0. Its id is checked against the
        // server after the delete.
        int id = mine("GET", "v3/social/index?page=0").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        TikTokActivity tiktok = openFirstVideo(main);
        RecyclerView videos = tiktok.findViewById(R.id.rv_tik_tok);

        row(videos, 0).findViewById(R.id.iv_more).performClick();
        waitFor("the more menu", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_save) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_save).performClick();
        waitFor("the saved video", () -> "保存成功".equals(lastToast()));

        row(videos, 0).findViewById(R.id.iv_more).performClick();
        // isShowing is added because the earlier menu dialog can still be the latest one. Only a
        // newly shown menu with its report row counts.
        waitFor("the more menu again", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_report) != null);
        // On the person's own video, this row leads to deletion, which asks for confirmation
        // first.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_report).performClick();
        // The count is taken before confirming, so the wait can look for exactly one row fewer.
        int shown = videos.getAdapter().getItemCount();
        confirm("确认删除此动态?");
        // The video leaves the pager (the screen closes when it was the only one) and the server.
        waitFor("the video deleted", () -> tiktok.isFinishing() || videos.getAdapter().getItemCount() == shown - 1);
        // After the delete, the server's checkisdel route must answer 2 for this id.
        assertEquals(2, mine("GET", "v3/social/checkisdel?id=" + id).get("data").getAsInt());
    }

    /** The feed's first dynamic, a video, opened in the video pager once the pager holds it. */
    private static TikTokActivity openFirstVideo(MainActivity main) {
        RecyclerView list = openFeed(main).getView().findViewById(R.id.recyclerView);
        // The feed's rows come from a request, so row 0 is read only after they arrive.
        waitFor("the feed's rows", () -> list.getAdapter().getItemCount() > 0);
        row(list, 0).findViewById(R.id.thumb).performClick();
        // follow takes the activity the thumb's click started from the main screen.
        TikTokActivity tiktok = follow(main, TikTokActivity.class);
        RecyclerView videos = tiktok.findViewById(R.id.rv_tik_tok);
        // The pager loads its own list, and callers read row 0 right away, so the wait must finish
        // before returning.
        waitFor("the videos", () -> videos.getAdapter().getItemCount() > 0);
        return tiktok;
    }
}
