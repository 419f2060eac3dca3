/*
 * Checks ConversationManager's unread bookkeeping end to end. Alice logs in through
 * JMessageClient, and Bob sends her a text over HTTP with his token. Recorder is registered on the
 * default EventBus before each test and unregistered after it, and it collects every
 * ChatCountEvent count and every ChatMessageEvent text in order. The local waitFor idles the main
 * looper between checks, because the IM client's answers are delivered there.
 */
package com.garvebex.life.ui.message.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.DeviceInfo;

import com.garvebex.life.ui.message.event.ChatCountEvent;
import com.garvebex.life.ui.message.event.ChatMessageEvent;
import com.garvebex.life.JobTest;
import com.garvebex.life.ui.message.ImPeer;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The unread count ConversationManager keeps: a message from another user (driven over HTTP
 * against the IM server part) raises it and posts ChatCountEvent and ChatMessageEvent; reading the
 * conversation clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationManagerTest extends JobTest {

    public static class Recorder {
        final List<Integer> counts = new ArrayList<>();
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onCount(ChatCountEvent event) {
            counts.add(event.getCount());
        }

        @Subscribe
        public void onMessage(ChatMessageEvent event) {
            // The cast holds because the only message sent in this test is a TextContent.
            messages.add(((TextContent) event.getMessage().getContent()).getText());
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
        JMessageClient.logout();
    }

    @Test
    public void aMessageFromAnotherUserRaisesTheCountAndReadingClearsIt() throws Exception {
        post("/im/register", "{\"username\":\"alice_chat\",\"password\":\"a1\"}", null);
        post("/im/register", "{\"username\":\"bob_chat\",\"password\":\"b1\"}", null);
        String bob = post("/im/login", "{\"username\":\"bob_chat\",\"password\":\"b1\"}", null).get("token").getAsString();
        int[] login = {-1};
        JMessageClient.login("alice_chat", "a1", new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(int code, String msg, List<DeviceInfo> devices) {
                login[0] = code;
            }
        });
        waitFor(() -> login[0] != -1);
        // Code 0 is the successful login the rest of the test needs.
        assertEquals(0, login[0]);

        ConversationManager manager = ConversationManager.getInstance();
        // With no conversations yet, loading must post a count of 0.
        manager.loadConversations();
        assertEquals(Integer.valueOf(0), last(recorder.counts));

        JsonObject message = new JsonObject();
        message.addProperty("target", "alice_chat");
        message.add("content", new TextContent("你好").toJson());
        post("/im/send", message.toString(), bob);
        // Waits on the count reaching 1, then checks that exactly one text arrived and that it
        // sits in the single conversation.
        waitFor(() -> Integer.valueOf(1).equals(last(recorder.counts)));

        assertEquals(List.of("你好"), recorder.messages);
        assertEquals(1, manager.getConversations().size());
        assertEquals(1, manager.getConversations().get(0).getUnReadMsgCnt());

        // Reading the only conversation must post 0 and also bring JMessageClient's total unread
        // count to 0.
        manager.readConversation(manager.getConversations().get(0));
        assertEquals(Integer.valueOf(0), last(recorder.counts));
        assertEquals(0, JMessageClient.getAllUnReadMsgCount());
    }

    /**
     * Returns null for an empty list, so Integer.valueOf(1).equals(last(...)) stays false before
     * any event instead of throwing.
     */
    private static Integer last(List<Integer> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Runs the main looper until the condition holds (the IM client answers on it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 15-second budget; the deadline is checked only after a failed condition, so a condition
        // that holds on the last round still passes; sleeps 20 ms between rounds.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** One call of the second IM user, over plain HTTP. */
    private JsonObject post(String path, String body, String token) throws Exception {
        // token is null for the register and login calls and Bob's token afterwards.
        return ImPeer.call(PORT, "POST", path, body.getBytes(StandardCharsets.UTF_8), token);
    }
}
