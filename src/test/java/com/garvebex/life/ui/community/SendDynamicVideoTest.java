/*
 * Covers the video publisher, opened from item 0 of the publish menu. Sending with no video is
 * refused. The camera is started with a length limit taken from the server. A video returned from
 * the camera has its cover frame served by Robolectric's metadata retriever. The test retries send
 * until the cover is read, then expects the post with uploaded video and cover URLs. The second
 * test gives the account 1000 fans and checks that both the camera and the picker receive the
 * longer limit.
 */
package com.garvebex.life.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.dmcbig.mediapicker.PickerActivity;
import com.garvebex.life.R;
import com.garvebex.life.dialog.CenterListDialog;
import com.garvebex.life.ui.community.dynamics.SendDynamicVideoActivity;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.message.carema.CameraActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A video dynamic shot with the camera within the length the server allows (15 s for a new
 * account, 60 s from 1000 fans on), its cover taken from the video, uploaded and posted; no video
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SendDynamicVideoTest extends CommunityJobTest {

    @Test
    public void shotVideoIsUploadedAndPosted() throws Exception {
        MainActivity main = startAndLogIn(newPhone(), 0);
        openFeed(main);
        click(main, R.id.btn_show_dialog);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof CenterListDialog);
        // Item 0 opens the video publisher; SendDynamicPictureTest uses item 1 for pictures.
        row((RecyclerView) menu.findViewById(R.id.recyclerView), 0).performClick();
        SendDynamicVideoActivity send = follow(main, SendDynamicVideoActivity.class);

        click(send, R.id.send);
        // Without a video, the send is refused at once.
        assertEquals("请上传视频", lastToast());

        // The camera, with the length the server allows.
        click(send, R.id.video);
        ShadowDialog.getLatestDialog().findViewById(R.id.take).performClick();
        // The camera's start is awaited rather than expected right after the tap.
        waitFor("the camera", () -> shadowOf(send).peekNextStartedActivity() != null);
        Intent camera = shadowOf(send).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // For a new account the camera receives 16_000 ms, where the limit named above is 15 s;
        // with 1000 fans it becomes 61_000.
        assertEquals(16_000, camera.getIntExtra("duration", 0));

        // The camera's video, whose frame becomes the cover.
        File clip = new File(send.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // These bytes only make the file exist; the cover frame comes from the retriever's
            // shadow, not from the file.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // Every file descriptor is mapped to the key "clip", so a retriever opened on the file
        // finds the frame registered under that key.
        DataSource.setFileDescriptorTransform((fd, offset) -> "clip");
        // The red 8×8 frame is registered at 500_000 µs, half a second into the clip.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("clip"), 500_000L, frame);
        // 302 and the videoUrl extra carry the camera's video back to the publisher.
        shadowOf(send).receiveResult(camera, 302, new Intent().putExtra("videoUrl", clip.getPath()));
        type(send, R.id.input, "排练 J32");

        // Sending before the cover frame is read is refused; once it is, the upload starts.
        waitFor("the cover", () -> {
            // Each poll clears the toasts and taps send. A refusal toasts at once, so a null toast
            // means the send was accepted, and the polling stops.
            ShadowToast.reset();
            click(send, R.id.send);
            return lastToast() == null;
        });
        waitFor("the post", () -> "发布成功".equals(lastToast()));
        assertTrue(send.isFinishing());
        // The first item of page 0 is the dynamic just posted.
        JsonObject posted = mine("GET", "v3/social/index?page=0").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("排练 J32", posted.get("content").getAsString());
        assertTrue(posted.get("video").getAsString().startsWith("http://127.0.0.1:" + PORT + "/files/"));
        // The cover was uploaded as well, so the frame read from the video reached the server.
        assertTrue(posted.get("cover").getAsString().startsWith("http://127.0.0.1:" + PORT + "/files/"));
    }

    @Test
    public void aThousandFansAllowSixtySecondsToCameraAndPicker() {
        String phone = newPhone();
        MainActivity main = startAndLogIn(phone, 0);
        // The fans are given after login, and the test still expects the longer limit when the
        // camera opens.
        backend.CommunityState.giveFans(phone, 1000);
        openFeed(main);
        click(main, R.id.btn_show_dialog);
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).performClick();
        SendDynamicVideoActivity send = follow(main, SendDynamicVideoActivity.class);

        click(send, R.id.video);
        ShadowDialog.getLatestDialog().findViewById(R.id.take).performClick();
        waitFor("the camera", () -> shadowOf(send).peekNextStartedActivity() != null);
        Intent camera = shadowOf(send).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // 1000 fans raise the camera's limit from 16_000 to 61_000 ms.
        assertEquals(61_000, camera.getIntExtra("duration", 0));

        click(send, R.id.video);
        ShadowDialog.getLatestDialog().findViewById(R.id.chose).performClick();
        waitFor("the picker", () -> shadowOf(send).peekNextStartedActivity() != null);
        Intent picker = shadowOf(send).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker receives the same 61_000 limit, as a long extra.
        assertEquals(61_000L, picker.getLongExtra("max_select_duration", 0));
    }
}
