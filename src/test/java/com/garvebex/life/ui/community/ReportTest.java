/*
 * Reports another account's dynamic from the feed. On a foreign row the tip button reads 举报 and
 * opens the report screen titled 举报动态. Submitting without a reason must give a toast. A photo is
 * added through the add slot and the camera entry, as a small PNG returned as the camera's result.
 * With a reason typed, the report must succeed and the screen must finish. The backend's kept
 * report must then begin with 4, the dynamic's id, the reason and an uploaded file URL, separated
 * by bars.
 */
package com.garvebex.life.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.home.ReportActivity;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.message.carema.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Another's dynamic reported from the feed with a reason and a photo from the camera; an
 * empty reason refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends CommunityJobTest {

    @Test
    public void dynamicIsReportedWithAPhoto() throws Exception {
        int dynamic = post(otherAccount(0), "被举报的 J39");
        MainActivity main = startAndLogIn(newPhone(), 0);
        RecyclerView list = openFeed(main).getView().findViewById(R.id.recyclerView);
        waitFor("the feed's rows", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("举报", ((TextView) row(list, 0).findViewById(R.id.tipText)).getText().toString());
        row(list, 0).findViewById(R.id.tip).performClick();
        ReportActivity report = follow(main, ReportActivity.class);
        assertEquals("举报动态", ((TextView) report.findViewById(R.id.tv_title)).getText().toString());

        click(report, R.id.tv_submit);
        // The refusal is checked at once, with no wait between the click and the toast.
        assertEquals("请填写举报原因", lastToast());

        // The add row, the camera in the picker, and the camera's photo back.
        RecyclerView photos = report.findViewById(R.id.rv_photos);
        // Row 0 of the photo list is the add slot while no photo has been added.
        row(photos, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take).performClick();
        Intent camera = shadowOf(report).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File photo = new File(report.getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 301 and the photoUrl extra carry the camera's result. The PNG is a real file so it can
        // be uploaded.
        shadowOf(report).receiveResult(camera, 301, new Intent().putExtra("photoUrl", photo.getPath()));
        // The photo list's count goes from one to two once the upload is done.
        waitFor("the uploaded photo", () -> photos.getAdapter().getItemCount() == 2);

        type(report, R.id.et_content, "虚假内容");
        click(report, R.id.tv_submit);
        waitFor("the report", () -> "举报成功".equals(lastToast()));
        assertTrue(report.isFinishing());
        String kept = backend.CommunityState.lastReport();
        // The kept report's URL must point at the local test server on PORT, which shows the photo
        // was uploaded first.
        assertTrue(kept, kept.startsWith("4|" + dynamic + "|虚假内容|http://127.0.0.1:" + PORT + "/files/"));
    }
}
