/*
 * Drives video calls between the app, logged in as a craftsman with IM, and an ImPeer whose
 * signalling goes over HTTP. chatPartner sets the main field, waits until the call engine accepts
 * enableVideo, registers the peer and sends one text, so the conversation starts with one message.
 * signal polls the peer's events and returns its latest call signal with a given action.
 * awaitMessage waits until the peer's conversation holds a given count of messages. Every call
 * ends with a record message whose text and IMKeyType 4 are checked on the server.
 */
package com.garvebex.life.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.signaling2.SignalingMessages;
import cn.jiguang.jmrtc.signaling2.SignalingMessages.CallSignal;
import cn.jpush.im.android.api.JMessageClient;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.util.UserPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Video calls between a craftsman (the app) and another IM user (driven over HTTP),
 * placed from the chat and received through CallManager, each ending with its record message
 * (IMKeyType 4) kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest extends JobTest {

    @Test
    public void callFromTheChatIsAnsweredAndHungUp() throws Exception {
        ImPeer peer = chatPartner();
        String me = UserPrefs.getInstance().getUuid();
        // The count is 1 because chatPartner's single text is the only message so far.
        ChatActivity chat = ChatActivityTest.openChat(main, 1);

        // The peer has not been online: the call is not placed.
        click(chat, R.id.ll_video_call);
        // The peer has not polled yet, so the app finds it offline.
        waitFor("the offline toast", () -> "对方不在线，请稍后再试".equals(lastToast()));

        // Cancelled before an answer, once the peer's client is polling.
        signal(peer, CallSignal.INVITE);
        // The poll just made marks the peer online, so this tap places the call.
        click(chat, R.id.ll_video_call);
        VideoCallSendActivity calling = follow(chat, VideoCallSendActivity.class);
        waitFor("the callee's name", () -> "老王".contentEquals(((TextView) calling.findViewById(R.id.tv_title)).getText()));
        waitFor("the invite", () -> signal(peer, CallSignal.INVITE) != null);
        click(calling, R.id.iv_hang);
        // The cancel record is the second message, after chatPartner's text.
        assertEquals("已取消", text(awaitMessage(peer, me, 2)));
        // Either a hang-up or a cancel signal counts as ending the unanswered call.
        waitFor("the hang-up", () -> signal(peer, CallSignal.HANGUP) != null || signal(peer, CallSignal.CANCEL) != null);
        waitFor("the screen closed", calling::isFinishing);

        // Answered, then hung up by the caller.
        long myUid = JMessageClient.getMyInfo().getUserID();
        // The earlier invite is kept so that the wait below can tell a new invite apart by its
        // timestamp.
        SignalingMessages.Conference firstInvite = signal(peer, CallSignal.INVITE);
        click(chat, R.id.ll_video_call);
        VideoCallSendActivity call = follow(chat, VideoCallSendActivity.class);
        waitFor("a new invite", () -> signal(peer, CallSignal.INVITE).getTimestamp() != firstInvite.getTimestamp());
        // The invite's timestamp carries the call's channel, which the ACCEPT must echo. The
        // joined list names both users.
        long channel = signal(peer, CallSignal.INVITE).getTimestamp();
        peer.signal(CallSignal.ACCEPT, channel, List.of(), List.of(myUid, peer.uid));
        TextView time = call.findViewById(R.id.tv_time);
        // tv_time becomes visible with text once the call is connected.
        waitFor("the call connected", () -> time.getVisibility() == View.VISIBLE && time.getText().length() > 0);
        click(call, R.id.iv_camera_switch);
        click(call, R.id.iv_hang);
        JsonObject record = awaitMessage(peer, me, 3);
        // The record text is the call label followed by an mm:ss duration.
        assertTrue(text(record), text(record).matches("视频通话\\d\\d:\\d\\d"));
        assertEquals(4, record.getAsJsonObject("numberExtras").get("IMKeyType").getAsInt());
        waitFor("the screen closed", call::isFinishing);
    }

    @Test
    public void incomingCallIsRefusedThenAnswered() throws Exception {
        ImPeer peer = chatPartner();
        String me = UserPrefs.getInstance().getUuid();
        long myUid = JMessageClient.getMyInfo().getUserID();

        // Channel 0 starts a new call, inviting the app's user with the peer as the joined one.
        peer.signal(CallSignal.INVITE, 0, List.of(myUid), List.of(peer.uid));
        VideoCallReceiveActivity ringing = incoming();
        assertEquals("老王", ((TextView) ringing.findViewById(R.id.tv_title)).getText().toString());
        click(ringing, R.id.iv_refuse);
        waitFor("the refusal", () -> signal(peer, CallSignal.REFUSE) != null);
        assertEquals("已拒绝", text(awaitMessage(peer, me, 2)));
        // Asking for message 2 again returns the same record, because later messages do not shift
        // it.
        assertEquals(4, awaitMessage(peer, me, 2).getAsJsonObject("numberExtras").get("IMKeyType").getAsInt());
        assertTrue(ringing.isFinishing());

        // A second invite is sent after the refusal, and this one is answered.
        peer.signal(CallSignal.INVITE, 0, List.of(myUid), List.of(peer.uid));
        VideoCallReceiveActivity answering = incoming();
        click(answering, R.id.iv_answer);
        waitFor("the answer", () -> signal(peer, CallSignal.ACCEPT) != null);
        TextView time = answering.findViewById(R.id.tv_time);
        waitFor("the call connected", () -> time.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, answering.findViewById(R.id.ll_answer).getVisibility());
        click(answering, R.id.iv_hang);
        waitFor("the hang-up", () -> signal(peer, CallSignal.HANGUP) != null);
        assertTrue(answering.isFinishing());
    }

    /**
     * Set by chatPartner, which must run first in each test before main is used.
     */
    private MainActivity main;

    /**
     * A craftsman logged in with the IM, and another user 老王 who has written to them once.
     */
    private ImPeer chatPartner() throws Exception {
        main = loggedInWithIm(newPhone(), 0);
        String me = UserPrefs.getInstance().getUuid();
        // The wait repeats until enableVideo returns true, which the test takes as the call engine
        // being ready.
        waitFor("the call engine", () -> JMRtcClient.getInstance().enableVideo(true));
        // The nanoTime suffix gives each run a fresh username on the server.
        ImPeer peer = ImPeer.register(PORT, "peer" + System.nanoTime(), "老王");
        peer.sendText(me, "视频吗", 0);
        return peer;
    }

    /** The incoming-call screen CallManager opened. */
    private static VideoCallReceiveActivity incoming() {
        // Each check consumes one started intent and skips intents for other screens until the
        // receive screen's intent appears.
        Intent[] started = new Intent[1];
        waitFor("the incoming call", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null
                && VideoCallReceiveActivity.class.getName().equals(started[0].getComponent().getClassName()));
        // The captured intent is replayed into a built activity so the test can drive the ringing
        // screen.
        return Robolectric.buildActivity(VideoCallReceiveActivity.class, started[0]).setup().get();
    }

    /**
     * Wraps the checked exception so that the poll can be used inside waitFor lambdas.
     */
    private static SignalingMessages.Conference signal(ImPeer peer, CallSignal action) {
        try {
            return peer.signal(action);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(JsonObject content) {
        return content.get("text").getAsString();
    }

    /** The content of the count-th message of the peer's conversation with this user. */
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
        // Waits for at least count messages and returns the count-th (1-based), so messages
        // arriving later do not change the result.
        return messages[0].get(count - 1).getAsJsonObject().getAsJsonObject("content");
    }
}
