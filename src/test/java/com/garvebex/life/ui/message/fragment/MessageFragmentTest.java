/*
 * Drives the message tab of MainActivity through three flows: IM conversations sent by an ImPeer,
 * the system message the server creates when another account follows this one, and the help
 * screen. Each test starts from a fresh phone number through JobTest helpers and waits on views
 * with waitFor. Server state is checked through ImPeer or through api(), which also asserts an
 * accepted code. The conversation test logs out and then logs the user back in over HTTP to see
 * the server's view after a delete.
 */
package com.garvebex.life.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.jmrtc.signaling2.SignalingMessages.CallSignal;
import cn.jpush.im.android.api.JMessageClient;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.message.ChatActivity;
import com.garvebex.life.ui.message.ImPeer;
import com.garvebex.life.ui.message.JobHelpActivity;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.UserPrefs;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 消息 tab (conversations and unread counts, system messages) and the help screen it
 * opens, from the start as a new craftsman.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends JobTest {

    @Test
    public void conversationsShowPreviewsAndUnreadCountsAndOpenTheChat() throws Exception {
        // A new craftsman (role 0) logged in with IM; the uuid is the IM username the peer sends
        // to.
        MainActivity main = loggedInWithIm(newPhone(), 0);
        String me = UserPrefs.getInstance().getUuid();
        ImPeer peer = ImPeer.register(PORT, "peer" + System.nanoTime(), "老王");
        // Two texts make the unread count 2, and the row previews the last one as [视频通话] rather
        // than its raw text.
        peer.sendText(me, "你好", 0);
        peer.sendText(me, "视频通话00:05", 4);
        waitFor("the red dot", () -> main.findViewById(R.id.iv_no_read).getVisibility() == View.VISIBLE);

        click(main, R.id.ll_message);
        RecyclerView list = main.findViewById(R.id.rv_conversation);
        waitFor("the conversation", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("老王", text(row, R.id.tv_nickName));
        assertEquals("[视频通话]", text(row, R.id.tv_message));
        assertEquals("2", text(row, R.id.tv_message_count));

        row.findViewById(R.id.ll_conversation).performClick();
        // Opening the chat marks the conversation read, so the tab's red dot and the row's count
        // both go to GONE.
        ChatActivity chat = follow(main, ChatActivity.class);
        assertEquals("老王", ((TextView) chat.findViewById(R.id.tv_nickname)).getText().toString());
        waitFor("the red dot cleared", () -> main.findViewById(R.id.iv_no_read).getVisibility() == View.GONE);
        // The null check keeps the wait polling instead of throwing while the list has no row.
        waitFor("the unread count cleared", () -> list.getChildAt(0) != null
                && list.getChildAt(0).findViewById(R.id.tv_message_count).getVisibility() == View.GONE);

        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        waitFor("the conversation deleted", () -> list.getChildCount() == 0);
        // The server has read and dropped the conversation for this user; the peer keeps its own.
        long myUid = JMessageClient.getMyInfo().getUserID();
        JMessageClient.logout();
        // The logout ended the session on the server: the user is no longer online for a call.
        waitFor("the server to end the session", () -> {
            try {
                // An INVITE to the logged-out uid must fail with an assertion mentioning offline;
                // a successful signal keeps the wait going, and any other exception fails the
                // test.
                peer.signal(CallSignal.INVITE, 0, List.of(myUid), List.of());
                return false;
            } catch (AssertionError refused) {
                return refused.getMessage().contains("offline");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Logs back in over HTTP with the uuid and its MD5 as password, to read the server's
        // conversation list for this user.
        ImPeer self = ImPeer.login(PORT, me, com.garvebex.life.util.Md5Util.md5(me));
        waitFor("the server to drop the conversation", () -> {
            try {
                return self.get("/im/conversations").getAsJsonArray("conversations").size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The peer still holds both messages, so the delete removed only this user's side.
        assertEquals(2, peer.messagesWith(me).size());
    }

    @Test
    public void systemMessagesAreMarkedReadAndDeleted() throws Exception {
        // Logged in without IM; myId is the numeric account id that the follow below targets.
        MainActivity main = startAndLogIn(newPhone(), 0);
        int myId = UserPrefs.getInstance().getId();
        // Another craftsman follows this one: the server sends 关注了你.
        String other = newPhone();
        String otherSession = logInOverHttp(other);
        api("POST", "v3/collect/add?type=0&collect_id=" + myId, otherSession);

        click(main, R.id.ll_message);
        RecyclerView list = main.findViewById(R.id.rv_system_message);
        waitFor("the system message", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("关注了你", text(row, R.id.tv_nickName));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_message_count).getVisibility());
        waitFor("the red dot", () -> main.findViewById(R.id.iv_no_read).getVisibility() == View.VISIBLE);
        // Lets the requests sent so far finish before the row is tapped.
        waitForRequests();

        row.findViewById(R.id.ll_conversation).performClick();
        waitFor("the message read", () -> list.getChildAt(0).findViewById(R.id.tv_message_count).getVisibility() == View.GONE);
        waitFor("the red dot cleared", () -> main.findViewById(R.id.iv_no_read).getVisibility() == View.GONE);
        String mySession = (String) PreferenceStore.get("sessionid", "0");
        // After the read, v1/newmsg answers 10001, one of the two codes api() accepts.
        assertEquals(10001, api("GET", "v1/newmsg", mySession).get("code").getAsInt());

        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        waitFor("the message deleted", () -> list.getChildCount() == 0);
        // The delete also removed the message on the server, so its first page of system messages
        // is empty.
        assertEquals(0, api("GET", "v3/message/systemmsgnew?user_type=0&page=0", mySession).getAsJsonArray("data").size());

        // A message already gone on the server stays in the list, with the failure shown.
        api("GET", "v3/collect/del?type=0&collect_id=" + myId, otherSession);
        api("POST", "v3/collect/add?type=0&collect_id=" + myId, otherSession);
        click(main, R.id.ll_message);
        waitFor("the second message", () -> list.getChildCount() == 1);
        int id = api("GET", "v3/message/systemmsgnew?user_type=0&page=0", mySession).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsInt();
        api("DELETE", "v1/delmsg?id=" + id, mySession);
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        waitFor("the failure", () -> "删除失败".equals(lastToast()));
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void helpListsTheQuestionsOfTheRoleAndDialsCustomerService() {
        // Role 1 gets the employer help list, so the group count must match EmployerHelpData.
        MainActivity main = startAndLogIn(newPhone(), 1);
        click(main, R.id.ll_message);
        click(main, R.id.tv_job_help);
        JobHelpActivity help = follow(main, JobHelpActivity.class);
        ExpandableListView questions = help.findViewById(R.id.elv_help);
        assertEquals(com.garvebex.life.ui.message.help.EmployerHelpData.getHelpItems().size(),
                questions.getExpandableListAdapter().getGroupCount());

        click(help, R.id.tv_phone);
        // Tapping the phone number asks for confirmation; only after confirming is the ACTION_DIAL
        // intent with the customer service number started.
        confirmDialog();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345678", dial.getDataString());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A new craftsman logged in over HTTP, as another phone's app would: its sessionid. */
    private static String logInOverHttp(String phone) {
        // Logs in with role 0 and returns data.sessionid from the answer.
        return logIn(phone, 0).getAsJsonObject("data").get("sessionid").getAsString();
    }

    /** One call of the app's API, answered 10000 (or 10001 for v1/newmsg). */
    private static JsonObject api(String method, String path, String session) throws Exception {
        // Any code other than 10000 or 10001 fails the test, with the whole answer as the message.
        JsonObject answer = api(session, method, path, null);
        int code = answer.get("code").getAsInt();
        assertTrue(answer.toString(), code == 10000 || code == 10001);
        return answer;
    }
}
