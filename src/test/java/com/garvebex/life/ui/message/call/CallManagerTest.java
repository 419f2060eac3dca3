/*
 * Drives CallManager through one incoming video call and its answers. Bob is a second IM user who
 * acts over HTTP with his token, while Alice logs in through JMessageClient inside the Robolectric
 * app. Bob's invite is posted to /im/rtc as a SessionInfo protobuf, and the test checks the
 * activity it starts. The test then calls refuseCall, acceptCall and hangUpCall in turn and reads
 * each answer back from Bob's event poll. Screen records the listener callbacks, and bobEvent
 * remembers the last event Bob has polled. Alice's login must answer before her uid is read, and
 * the engine must be up before the first invite.
 */
package com.garvebex.life.ui.message.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.signaling2.SignalMessages;
import cn.jiguang.jmrtc.signaling2.SignalingMessages;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.garvebex.life.JobTest;
import com.garvebex.life.ui.message.ImPeer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * CallManager's call states, with the caller driven over HTTP against the IM server part: an
 * invite opens VideoCallReceiveActivity with the caller's extras; refusing, answering and hanging
 * up reach the engine, which signals them to the caller, and the call screen hears of them.
 */
@RunWith(RobolectricTestRunner.class)
public class CallManagerTest extends JobTest {

    /**
     * Records each CallStateListener callback as one string in events, so a test can check both
     * which callbacks came and their order, e.g. connected then disconnected for an answered call.
     */
    private static class Screen implements CallStateListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onConnected(SurfaceView localSurfaceView) {
            events.add("connected");
        }

        @Override
        public void onMemberJoined(UserInfo member, SurfaceView remoteSurfaceView) {
            events.add("joined " + member.getUserName());
        }

        @Override
        public void onMemberLeft(UserInfo member) {
            events.add("left " + member.getUserName());
        }

        @Override
        public void onDisconnected() {
            events.add("disconnected");
        }
    }

    /**
     * Bob's session token from /im/login; call() sends it on every request, so the two register
     * posts made before it is set go out with null.
     */
    private String bobToken;
    /**
     * Id of the last event Bob's poll returned; starts at 0 and only moves forward, so each poll
     * asks for newer events than any already read.
     */
    private long bobEvent;
    private final Screen screen = new Screen();

    /**
     * The CallManager singleton would keep this test's listener and Alice would stay logged in, so
     * both are undone after each test.
     */
    @After
    public void tearDown() {
        CallManager.getInstance().setCallListener(null);
        JMessageClient.logout();
    }

    @Test
    public void inviteOpensTheIncomingScreenAndTheAnswersReachTheCaller() throws Exception {
        post("/im/register", "{\"username\":\"alice_call\",\"password\":\"a1\"}".getBytes(StandardCharsets.UTF_8));
        post("/im/register", "{\"username\":\"bob_call\",\"password\":\"b1\",\"nickname\":\"老王\"}".getBytes(StandardCharsets.UTF_8));
        JsonObject bob = post("/im/login", "{\"username\":\"bob_call\",\"password\":\"b1\"}".getBytes(StandardCharsets.UTF_8));
        bobToken = bob.get("token").getAsString();
        long bobUid = bob.getAsJsonObject("user").get("uid").getAsLong();
        // Holds the login callback's code; -1 means no answer yet, which is what the wait below
        // polls on.
        int[] login = {-1};
        JMessageClient.login("alice_call", "a1", new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(int code, String msg, List<DeviceInfo> devices) {
                login[0] = code;
            }
        });
        waitFor("the IM answer", () -> login[0] != -1);
        // Read only after the login answered; Bob's invite addresses Alice by this numeric id.
        long aliceUid = JMessageClient.getMyInfo().getUserID();

        // App started the engine before the camera and microphone were granted and the server ran.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        CallManager.getInstance().init(app);
        CallManager.getInstance().setCallListener(screen);
        // The engine was first set up without these grants or a reachable server, so reinitEngine
        // is retried until enableVideo reports true.
        waitFor("the IM answer", () -> {
            JMRtcClient.getInstance().reinitEngine();
            return JMRtcClient.getInstance().enableVideo(true);
        });

        // Alice counts as online once her client polls the server for events.
        waitFor("the IM answer", () -> {
            try {
                // Until Alice's polling makes her online, the invite fails with an exception or
                // AssertionError; either counts as not yet and the invite is posted again.
                invite(bobUid, aliceUid);
                return true;
            } catch (Exception | AssertionError offline) {
                return false;
            }
        });
        // The invite should start the incoming-call activity with Bob's nickname and username as
        // extras, and an empty usericon because Bob registered without one.
        Intent incoming = nextStartedActivity(app);
        assertEquals("com.garvebex.life.ui.message.VideoCallReceiveActivity", incoming.getComponent().getClassName());
        assertEquals("老王", incoming.getStringExtra("nickname"));
        assertEquals("bob_call", incoming.getStringExtra("username"));
        assertEquals("", incoming.getStringExtra("usericon"));

        // Refusing must both signal REFUSE to Bob and end in onDisconnected on the screen.
        CallManager.getInstance().refuseCall();
        awaitSignalToBob(SignalingMessages.CallSignal.REFUSE);
        waitFor("the IM answer", () -> screen.events.contains("disconnected"));

        // Clearing events here makes the exact list asserted at the end cover the second call
        // only.
        screen.events.clear();
        invite(bobUid, aliceUid);
        // Consumes the incoming-call intent of the second invite so it is not mistaken for a later
        // start.
        nextStartedActivity(app);
        CallManager.getInstance().acceptCall();
        awaitSignalToBob(SignalingMessages.CallSignal.ACCEPT);
        waitFor("the IM answer", () -> screen.events.contains("connected"));

        // Hanging up after the accept must signal HANGUP and disconnect, leaving events as exactly
        // connected then disconnected.
        CallManager.getInstance().hangUpCall();
        awaitSignalToBob(SignalingMessages.CallSignal.HANGUP);
        waitFor("the IM answer", () -> screen.events.contains("disconnected"));
        assertEquals(List.of("connected", "disconnected"), screen.events);
    }

    /** Bob invites Alice to a video call, as his client's engine would. */
    private void invite(long bobUid, long aliceUid) throws Exception {
        // Sequence 1 with conferenceId set to Bob's uid; userIds names the invitee Alice and
        // otherIds Bob, and the action is INVITE for a VIDEO call.
        SignalMessages.SessionInfo invite = SignalMessages.SessionInfo.newBuilder().setSequence(1)
                .setDetail(SignalMessages.Envelope.newBuilder().setSender(SignalingMessages.Conference.newBuilder()
                        .setConferenceId(bobUid)
                        .setMediaType(SignalingMessages.MediaType2.VIDEO)
                        .setAction(SignalingMessages.CallSignal.INVITE)
                        .addUserIds(aliceUid)
                        .addOtherIds(bobUid)))
                .buildChecked();
        // Sent as raw protobuf bytes with Bob's token, so the server sees the invite as coming
        // from Bob.
        post("/im/rtc", invite.toByteArray());
    }

    private Intent nextStartedActivity(Application app) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent once one is non-null; each
        // getNextStartedActivity call takes one intent off the shadow's queue.
        waitFor("the IM answer", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Waits until the server hands Bob a call signal with this action (the engine may send a
     * signal more than once).
     */
    private void awaitSignalToBob(SignalingMessages.CallSignal action) throws Exception {
        // A 15-second budget; each round idles the main looper so the app's pending signaling work
        // runs, then long-polls Bob's events after bobEvent with wait=200.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            JsonObject answer = call("GET", "/im/poll?after=" + bobEvent + "&wait=200", null);
            for (JsonElement element : answer.getAsJsonArray("events")) {
                JsonObject event = element.getAsJsonObject();
                // bobEvent advances on every event, matched or not, so the next poll never returns
                // it again.
                bobEvent = event.get("id").getAsLong();
                // An event's data field is the Base64 of a SessionInfo, decoded and parsed back
                // into the protobuf.
                SignalMessages.SessionInfo info = SignalMessages.SessionInfo.parseFrom(
                        ByteString.copyFrom(Base64.getDecoder().decode(event.get("data").getAsString())));
                // Only sequence 1 with the wanted action counts; any other event is skipped, which
                // also lets repeats of an earlier signal go by.
                if (info.getSequence() == 1 && info.getDetail().getSender().getAction() == action) {
                    return;
                }
            }
        }
        // Reached only after 15 seconds without a match.
        throw new AssertionError(action + " did not reach Bob");
    }


    private JsonObject post(String path, byte[] body) throws Exception {
        return call("POST", path, body);
    }

    /** One call of Bob's, over plain HTTP. */
    private JsonObject call(String method, String path, byte[] body) throws Exception {
        // Every request goes to the test server on PORT as Bob, using whatever bobToken holds at
        // that moment.
        return ImPeer.call(PORT, method, path, body, bobToken);
    }
}
