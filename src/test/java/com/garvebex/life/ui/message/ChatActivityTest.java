package com.garvebex.life.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.message.irecyclerview.HeaderFooterAdapter;
import com.garvebex.life.ui.message.irecyclerview.IRecyclerView;
import com.garvebex.life.util.FileUtils;
import com.garvebex.life.util.UserPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A craftsman chats with another user, from the conversation on the 消息 tab: the history in
 * pages of ten, a message arriving while the chat is open, text (an empty one refused), the profile
 * card after its confirmation (a typed draft kept) and a picked image, each kept by the server for
 * the other user; a voice clip under a second is not sent, a longer one is.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends JobTest {

    @Test
    public void chatPagesTheHistoryReceivesAndSends() throws Exception {
        MainActivity main = loggedInWithIm(newPhone(), 0);
        String me = UserPrefs.getInstance().getUuid();
        ImPeer peer = ImPeer.register(PORT, "peer" + System.nanoTime(), "老王");
        for (int i = 1; i <= 12; i++) {
            peer.sendText(me, "第" + i + "条", 0);
        }
        ChatActivity chat = openChat(main, 12);
        IRecyclerView list = chat.findViewById(R.id.iRecyclerView);
        RecyclerView.Adapter<?> messages = ((HeaderFooterAdapter) list.getAdapter()).getInnerAdapter();
        assertEquals(10, messages.getItemCount());
        waitFor("the latest message shown", () -> shows(list, "第12条"));
        list.setRefreshing(true);
        assertEquals(12, messages.getItemCount());

        peer.sendText(me, "在吗", 0);
        waitFor("the message while the chat is open", () -> messages.getItemCount() == 13);

        click(chat, R.id.iv_send);
        assertEquals("消息不能为空", lastToast());
        type(chat, R.id.et_input_message, "在的");
        click(chat, R.id.iv_send);
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input_message)).getText().toString());
        JsonObject text = awaitMessage(peer, me, 14);
        assertEquals("在的", text.get("text").getAsString());
        assertEquals(0, text.getAsJsonObject("numberExtras").get("IMKeyType").getAsInt());

        // The card leaves a typed draft in the box.
        type(chat, R.id.et_input_message, "草稿");
        click(chat, R.id.ll_resume);
        confirmDialog();
        JsonObject card = awaitMessage(peer, me, 15);
        assertEquals("草稿", ((EditText) chat.findViewById(R.id.et_input_message)).getText().toString());
        assertEquals("给你发了资料", card.get("text").getAsString());
        assertEquals(1, card.getAsJsonObject("numberExtras").get("IMKeyType").getAsInt());
        assertTrue(card.getAsJsonObject("stringExtras").get("IMKeyCardTitle").getAsString().endsWith("的资料"));

        click(chat, R.id.ll_image);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        File picture = new File(chat.getCacheDir(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(picture.getPath(), "picked.png", 1));
        shadowOf(chat).receiveResult(pick.intent, 19901026, new Intent().putParcelableArrayListExtra("select_result", picked));
        JsonObject image = awaitMessage(peer, me, 16);
        assertEquals("image", image.get("type").getAsString());
        assertEquals(3, image.getAsJsonObject("numberExtras").get("IMKeyType").getAsInt());
        assertEquals(16, messages.getItemCount());

        // A voice clip let go of within its first second is dropped, not sent.
        click(chat, R.id.ll_voice);
        View hold = chat.findViewById(R.id.tv_voice_send);
        assertEquals(View.VISIBLE, ((View) hold.getParent()).getVisibility());
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        android.widget.PopupWindow recording = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(recording.isShowing());
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(!recording.isShowing());
        assertEquals(16, messages.getItemCount());
        assertEquals(16, peer.messagesWith(me).size());

        // A clip held past a second is sent. The microphone is a device: Robolectric's recorder
        // writes nothing, so the test writes the clip where the app records it.
        String from = FileUtils.getTimestamp();
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        for (String stamp : new String[]{from, FileUtils.getTimestamp()}) {
            Files.write(new File(FileUtils.getVoiceDir(), stamp + ".mp4").toPath(), new byte[]{0, 0, 0, 24});
        }
        TextView seconds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_time);
        waitFor("a second recorded", () -> "00:01".contentEquals(seconds.getText()));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 5, 5, 0));
        JsonObject voice = awaitMessage(peer, me, 17);
        assertEquals("voice", voice.get("type").getAsString());
        assertEquals(2, voice.getAsJsonObject("numberExtras").get("IMKeyType").getAsInt());
    }

    /** From the 消息 tab, a tap on the only conversation once it holds this many messages. */
    static ChatActivity openChat(MainActivity main, int count) {
        click(main, R.id.ll_message);
        RecyclerView conversations = main.findViewById(R.id.rv_conversation);
        waitFor("the conversation", () -> conversations.getChildCount() == 1
                && JMessageClient.getConversationList().get(0).getAllMessage().size() == count);
        conversations.getChildAt(0).findViewById(R.id.ll_conversation).performClick();
        return follow(main, ChatActivity.class);
    }

    /** The content of the message the server keeps as the peer's count-th with this user. */
    private static JsonObject awaitMessage(ImPeer peer, String me, int count) throws Exception {
        JsonArray[] messages = new JsonArray[1];
        waitFor("message " + count + " on the server", () -> {
            try {
                messages[0] = peer.messagesWith(me);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return messages[0].size() >= count;
        });
        assertEquals(count, messages[0].size());
        return messages[0].get(count - 1).getAsJsonObject().getAsJsonObject("content");
    }

    /** Whether a row on the screen shows this text. */
    private static boolean shows(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.tv_receive_message);
            if (view != null && view.getVisibility() == View.VISIBLE && text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }
}
