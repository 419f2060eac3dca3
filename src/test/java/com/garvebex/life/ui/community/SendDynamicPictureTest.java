/*
 * Covers the picture and text publisher, opened from item 1 of the publish menu. The first test
 * checks the refusal of an empty post, then picks the first topic from the topic list, whose
 * result puts #topic# into the input. The post is published, and the server's newest dynamic must
 * hold the exact input text. The feed then reloads on the result, and the #topic# span in the new
 * row opens the topic's page with its dynamics. The second test picks one picture through the
 * media picker and checks that the posted image is an uploaded file URL. The third taps a link to
 * an unknown topic and expects the topic page's exception view.
 */
package com.garvebex.life.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.garvebex.life.R;
import com.garvebex.life.dialog.CenterListDialog;
import com.garvebex.life.ui.community.dynamics.AddTopicsActivity;
import com.garvebex.life.ui.community.dynamics.SendDynamicPictureActivity;
import com.garvebex.life.ui.community.dynamics.TopicsDetailActivity;
import com.garvebex.life.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * A text dynamic published from the publish menu with a topic picked from the topic
 * list, then the topic's page reached from the dynamic's #topic# link; a picture dynamic whose
 * picture is uploaded before posting.
 */
@RunWith(RobolectricTestRunner.class)
public class SendDynamicPictureTest extends CommunityJobTest {

    @Test
    public void textDynamicWithATopicIsPublishedAndItsTopicListsIt() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        openFeed(main);
        click(main, R.id.btn_show_dialog);
        Dialog menu = ShadowDialog.getLatestDialog();
        // Item 1 of this menu opens the picture publisher; SendDynamicVideoTest uses item 0 for
        // video.
        assertTrue(menu instanceof CenterListDialog);
        RecyclerView items = menu.findViewById(R.id.recyclerView);
        row(items, 1).performClick();
        SendDynamicPictureActivity send = follow(main, SendDynamicPictureActivity.class);

        click(send, R.id.send);
        // With neither text nor pictures, the send is refused at once.
        assertEquals("请输入内容或上传图片", lastToast());

        click(send, R.id.topic);
        AddTopicsActivity topics = follow(send, AddTopicsActivity.class);
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        waitFor("the topics", () -> list.getAdapter().getItemCount() > 0);
        String topic = ((TextView) row(list, 0).findViewById(R.id.topic)).getText().toString();
        // The add button ends the topic list with result code 100 and the chosen topic in its
        // result intent.
        row(list, 0).findViewById(R.id.add).performClick();
        assertEquals(100, shadowOf(topics).getResultCode());
        // The result is handed back by hand. The text is appended afterwards, so the input holds
        // both the #topic# mark and the text.
        shadowOf(send).receiveResult(topics.getIntent(), 100, shadowOf(topics).getResultIntent());
        TextView input = send.findViewById(R.id.input);
        input.append("新的一天 J33");
        String text = input.getText().toString();
        assertTrue(text, text.contains("#" + topic + "#"));

        click(send, R.id.send);
        waitFor("the post", () -> "发布成功".equals(lastToast()));
        assertTrue(send.isFinishing());
        // The first item of page 0 is the new dynamic, and its content must equal the input, topic
        // marks included.
        String first = mine("GET", "v3/social/index?page=0").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("content").getAsString();
        assertEquals(text, first);

        // The feed reloads on the result, and the #topic# link opens the topic's page.
        shadowOf(main).receiveResult(send.getIntent(), shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        RecyclerView feed = find(main, DynamicsFragment.class).getView().findViewById(R.id.recyclerView);
        // Older rows may still show, so the wait ends only when row 0's text matches the new
        // dynamic.
        waitFor("the new row", () -> feed.getAdapter().getItemCount() > 0
                && text.equals(((TextView) row(feed, 0).findViewById(R.id.tv_content)).getText().toString()));
        TextView content = row(feed, 0).findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        // Pending main-thread work from the span's click is run before the started activity is
        // followed.
        shadowOf(Looper.getMainLooper()).idle();
        TopicsDetailActivity page = follow(main, TopicsDetailActivity.class);
        RecyclerView dynamics = page.findViewById(R.id.recyclerView);
        waitFor("the topic's dynamics", () -> dynamics.getAdapter().getItemCount() > 1);
    }

    @Test
    public void pictureDynamicIsUploadedAndPosted() throws Exception {
        MainActivity main = startAndLogIn(newPhone(), 0);
        openFeed(main);
        click(main, R.id.btn_show_dialog);
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1).performClick();
        SendDynamicPictureActivity send = follow(main, SendDynamicPictureActivity.class);

        // The add slot, the picker, and one picture picked in it.
        RecyclerView pictures = send.findViewById(R.id.recyclerView);
        // Row 0 is the add slot; it opens a dialog whose chose entry starts the media picker.
        row(pictures, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chose).performClick();
        Intent picker = shadowOf(send).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(send.getCacheDir(), "j33.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Media> picked = new ArrayList<>();
        // One Media built from the PNG written above stands as the picker's selection.
        picked.add(new Media(picture.getPath(), picture.getName(), 1));
        // The picker's result code and the select_result list are passed back as the publisher
        // reads them.
        shadowOf(send).receiveResult(picker, 19901026, new Intent().putParcelableArrayListExtra("select_result", picked));
        // The picture list's count goes from one to two once the picture is in.
        waitFor("the picture's slot", () -> pictures.getAdapter().getItemCount() == 2);

        click(send, R.id.send);
        waitFor("the post", () -> "发布成功".equals(lastToast()));
        assertTrue(send.isFinishing());
        String image = mine("GET", "v3/social/index?page=0").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("image").get(0).getAsString();
        // The posted image must be a file URL on the local server, so the picture was uploaded
        // before the post.
        assertTrue(image, image.startsWith("http://127.0.0.1:" + PORT + "/files/"));
    }

    @Test
    public void linkToATopicThatDoesNotExistIsAnswered() {
        // The text holds a #…# topic the server has no record of.
        post(otherAccount(0), "#没有这个话题# J34");
        MainActivity main = startAndLogIn(newPhone(), 0);
        RecyclerView feed = openFeed(main).getView().findViewById(R.id.recyclerView);
        waitFor("the feed's rows", () -> feed.getAdapter().getItemCount() > 0);
        TextView content = row(feed, 0).findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        TopicsDetailActivity page = follow(main, TopicsDetailActivity.class);
        // The topic name reaches the page without its # marks.
        assertEquals("没有这个话题", page.getIntent().getStringExtra("topicName"));
        View answer = page.findViewById(R.id.iException);
        waitFor("the answer", () -> answer.getVisibility() == View.VISIBLE);
        // Instead of a list, the page shows its exception view with 该话题不存在.
        assertEquals("该话题不存在", ((TextView) answer.findViewById(R.id.message)).getText().toString());
    }
}
