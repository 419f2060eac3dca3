/*
 * Checks the craftsman's resume page: adding covers through the media picker, setting one first,
 * deleting one, and hiding and showing the resume. covers() parses the profile's "cover" field,
 * which holds a JSON array inside a string. Each action is confirmed on the server rather than
 * only on screen. Cover actions go through a dialog opened from the page, and tapInLatestDialog
 * idles the main looper after each tap so that the dialog's posted work runs. The second test
 * seeds ten covers directly and checks that an eleventh is refused.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dmcbig.mediapicker.entity.Media;
import com.garvebex.life.R;
import com.garvebex.life.ui.mine.craftsman.MineTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The craftsman's resume page: covers added, set first and deleted, the resume hidden. */
@RunWith(RobolectricTestRunner.class)
public class MyResumeTest extends MineTest {

    private MyResumeActivity openResume() {
        openMine();
        completeProfile("阿梅");
        click(main, R.id.editBaseInfo);
        MyResumeActivity resume = follow(main, MyResumeActivity.class);
        waitFor("the resume", () -> "阿梅".contentEquals(resume.nickName.getText()));
        return resume;
    }

    private static JsonArray covers() {
        // The server stores the covers as a JSON string, so it is parsed a second time; any value
        // that does not parse to an array counts as no covers.
        com.google.gson.JsonElement covers = JsonParser.parseString(profile().get("cover").getAsString());
        return covers.isJsonArray() ? covers.getAsJsonArray() : new JsonArray();
    }

    private static void tapInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Media picture(String name) throws Exception {
        // The given name becomes the temp file's suffix, with "cover" as its prefix, so the two
        // pictures get distinct files.
        File file = File.createTempFile("cover", name);
        Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        return new Media(file.getPath(), file.getName(), 1);
    }

    @Test
    public void addsCoversSetsOneFirstDeletesOneAndHidesTheResume() throws Exception {
        MyResumeActivity resume = openResume();
        click(resume, R.id.uploadCover);
        tapInLatestDialog(R.id.chose);
        // The chose entry starts the picker for a result. Its intent is passed back below with the
        // picked media in the "select_result" extra.
        Intent picker = shadowOf(resume).getNextStartedActivityForResult().intent;
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(picture("a.png"));
        picked.add(picture("b.png"));
        shadowOf(resume).receiveResult(picker, 19901026, new Intent().putParcelableArrayListExtra("select_result", picked));
        // The upload is asynchronous, so the test polls the server until both covers are saved and
        // then waits for the page to show them.
        waitFor("two covers", () -> covers().size() == 2);
        waitFor("the covers shown", () -> resume.addCover.getVisibility() == View.VISIBLE);
        // The second cover's URL is remembered so the test can check that it moves to the front.
        String second = covers().get(1).getAsString();

        ((ViewPager) ((ViewGroup) resume.cover).getChildAt(0)).setCurrentItem(1, false);
        click(resume, R.id.addCover);
        tapInLatestDialog(R.id.set);
        waitFor("the second cover first", () -> second.equals(covers().get(0).getAsString()));
        // Letting the set-first requests finish before the delete keeps the two changes from
        // overlapping.
        waitForRequests();
        click(resume, R.id.addCover);
        tapInLatestDialog(R.id.delete);
        waitFor("one cover left", () -> covers().size() == 1);

        click(resume, R.id.hiddenResumeLay);
        confirmDialog();
        // The icon showing the btn_resume_open drawable marks the resume as hidden, and the
        // server's is_hide is then 1.
        waitFor("hidden", () -> shadowOf(resume.hiddenResumeIcon.getDrawable()).getCreatedFromResId()
                == R.mipmap.btn_resume_open);
        assertEquals(1, profile().get("is_hide").getAsInt());
        // Showing the resume again needs no confirm dialog; is_hide goes back to 0.
        click(resume, R.id.hiddenResumeLay);
        waitFor("shown again", () -> profile().get("is_hide").getAsInt() == 0);
    }

    @Test
    public void refusesAnEleventhCover() {
        openMine();
        completeProfile("阿梅");
        StringBuilder ten = new StringBuilder("[");
        for (int i = 0; i < 10; i++) ten.append(i == 0 ? "" : ",").append("\\\"http://127.0.0.1/c").append(i).append(".png\\\"");
        api("POST", "v3/company/covernew", "{\"cover\":\"" + ten + "]\"}");
        assertEquals(10, covers().size());
        click(main, R.id.editBaseInfo);
        MyResumeActivity resume = follow(main, MyResumeActivity.class);
        waitFor("the resume", () -> "阿梅".contentEquals(resume.nickName.getText()));
        // Either view state shows that the ten covers have loaded: the upload view gone or the add
        // view visible.
        waitFor("ten covers shown", () -> resume.uploadCover.getVisibility() == View.GONE
                || resume.addCover.getVisibility() == View.VISIBLE);
        // Asking to choose an eleventh cover toasts the limit, and the server keeps 10.
        click(resume, R.id.uploadCover);
        tapInLatestDialog(R.id.chose);
        assertEquals("封面数量达到上限", lastToast());
        assertEquals(10, covers().size());
    }
}
