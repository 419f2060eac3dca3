package com.garvebex.life.ui.message;

import static org.junit.Assert.assertEquals;

import cn.jiguang.jmrtc.signaling2.SignalMessages;
import cn.jiguang.jmrtc.signaling2.SignalingMessages;
import cn.jpush.im.android.api.content.TextContent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The other side of a chat in the message tests: a second IM user driven over plain HTTP against
 * the replacement server's /im/ routes, as that user's own client would.
 */
public class ImPeer {

    public final String username;
    public final long uid;
    private final int port;
    private final String token;

    private ImPeer(int port, String username, JsonObject login) {
        this.port = port;
        this.username = username;
        token = login.get("token").getAsString();
        uid = login.getAsJsonObject("user").get("uid").getAsLong();
    }

    /**
     * Registers a user with this nickname on the server of that port and logs in.
     */
    public static ImPeer register(int port, String username, String nickname) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("password", "pw");
        user.addProperty("nickname", nickname);
        call(port, "POST", "/im/register", user.toString().getBytes(StandardCharsets.UTF_8), null);
        return login(port, username, "pw");
    }

    /**
     * Logs in a registered user (a second login ends the user's other session).
     */
    public static ImPeer login(int port, String username, String password) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("password", password);
        return new ImPeer(port, username,
                call(port, "POST", "/im/login", user.toString().getBytes(StandardCharsets.UTF_8), null));
    }

    /**
     * Polls this user's events once (marking the user online for calls) and returns the latest
     * call signal with this action received so far, or null.
     */
    public SignalingMessages.Conference signal(SignalingMessages.CallSignal action) throws Exception {
        for (JsonElement element : get("/im/poll?after=" + lastEvent + "&wait=0").getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject();
            lastEvent = event.get("id").getAsLong();
            if (event.get("type").getAsString().equals("rtc")) {
                SignalMessages.SessionInfo info = SignalMessages.SessionInfo.parseFrom(
                        ByteString.copyFrom(Base64.getDecoder().decode(event.get("data").getAsString())));
                if (info.getSequence() == 1) {
                    signals.add(info.getDetail().getSender());
                }
            }
        }
        for (int i = signals.size() - 1; i >= 0; i--) {
            if (signals.get(i).getAction() == action) {
                return signals.get(i);
            }
        }
        return null;
    }

    /**
     * Sends a video call signal as this user's call engine would: invited users, joined users and
     * the call's channel (0 for a new call).
     */
    public void signal(SignalingMessages.CallSignal action, long channel, List<Long> invited, List<Long> joined) throws Exception {
        SignalMessages.SessionInfo info = SignalMessages.SessionInfo.newBuilder().setSequence(1)
                .setDetail(SignalMessages.Envelope.newBuilder().setSender(SignalingMessages.Conference.newBuilder()
                        .setConferenceId(uid)
                        .setMediaType(SignalingMessages.MediaType2.VIDEO)
                        .setAction(action)
                        .setTimestamp(channel)
                        .addAllUserIds(invited)
                        .addAllOtherIds(joined)))
                .buildChecked();
        post("/im/rtc", info.toByteArray());
    }

    private long lastEvent;
    private final List<SignalingMessages.Conference> signals = new ArrayList<>();

    /** Sends a text message with the app's IMKeyType extra. */
    public void sendText(String target, String text, int imKeyType) throws Exception {
        TextContent content = new TextContent(text);
        content.setNumberExtra("IMKeyType", imKeyType);
        JsonObject message = new JsonObject();
        message.addProperty("target", target);
        message.add("content", content.toJson());
        post("/im/send", message.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The messages the server keeps in this user's conversation with the other, oldest first
     * (each with its "content"); empty when there is none.
     */
    public JsonArray messagesWith(String other) throws Exception {
        for (JsonElement element : get("/im/conversations").getAsJsonArray("conversations")) {
            JsonObject conversation = element.getAsJsonObject();
            if (conversation.getAsJsonObject("target").get("username").getAsString().equals(other)) {
                return conversation.getAsJsonArray("messages");
            }
        }
        return new JsonArray();
    }

    /** A message's text (a text message's content). */
    public static String text(JsonElement message) {
        return message.getAsJsonObject().getAsJsonObject("content").get("text").getAsString();
    }

    public JsonObject get(String path) throws Exception {
        return call(port, "GET", path, null, token);
    }

    public JsonObject post(String path, byte[] body) throws Exception {
        return call(port, "POST", path, body, token);
    }

    /**
     * One call of an IM user (its token, or null before login) to the /im/ routes of the server on
     * that port; the answer, which must be a success.
     */
    public static JsonObject call(int port, String method, String path, byte[] body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("X-Im-Token", token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
            return answer;
        }
    }
}
