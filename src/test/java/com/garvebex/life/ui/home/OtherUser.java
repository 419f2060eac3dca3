package com.garvebex.life.ui.home;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Another person of the replacement server, who acts through the server's own routes as that
 * person's app would (the tests' way to arrange the other side of a job): logs in with the SMS
 * code the server issued, then calls routes with that session.
 */
public final class OtherUser {

    public final int id;
    public final String uuid;
    private final String session;

    private OtherUser(JsonObject login) {
        id = login.get("account_id").getAsInt();
        uuid = login.get("uuid").getAsString();
        session = login.get("sessionid").getAsString();
    }

    /**
     * A new account of this role (0 craftsman, 1 company) for this phone.
     */
    public static OtherUser logIn(String phone, int role) {
        send("POST", "/sms/code?phone=" + phone, null, "0");
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("code", backend.Server.smsCode(phone));
        body.addProperty("type", role);
        body.addProperty("system", "android");
        return new OtherUser(send("POST", "/api/v3/loginnew", body.toString(), "0").getAsJsonObject("data"));
    }

    /**
     * A craftsman whose resume is complete (name, sex, city), so that lists show it.
     */
    public static OtherUser craftsman(String phone, String nickname, int sex, String city) {
        OtherUser user = logIn(phone, 0);
        user.ok("POST", "v3/mycraftsman/upcraft",
                "{\"nickname\":\"" + nickname + "\",\"sex\":" + sex + ",\"hope_city\":\"" + city + "\"}");
        return user;
    }

    /**
     * Calls a route under /api/ and asserts it answered 10000; returns the whole answer.
     */
    public JsonObject ok(String method, String path, String json) {
        JsonObject answer = send(method, "/api/" + path, json, session);
        assertEquals(answer.toString(), 10000, answer.get("code").getAsInt());
        return answer;
    }

    /**
     * Makes this person known to the IM server, as the app's first start does, so chats can open.
     */
    public void registerIm(String nickname) {
        send("POST", "/im/register", "{\"username\":\"" + uuid + "\",\"password\":\"x\",\"nickname\":\""
                + nickname + "\"}", session);
    }

    static JsonObject send(String method, String path, String json, String session) {
        try {
            URI uri = URI.create(System.getProperty("api.base.url")).resolve(path);
            HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("sessionid", session);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            } else if (!"GET".equals(method)) {
                c.setDoOutput(true);
                c.getOutputStream().close();
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
