package cn.smssdk;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Stand-in for MobTech's SMSSDK (cn.smssdk.SMSSDK), a sign-in service that can't be had here.
 * Instead of texting a code it has the replacement backend server (found through the setting
 * api.base.url) issue one for the phone: the server prints it and its login and bind endpoints
 * check it. The registered handlers then hear of the request as the real SDK would tell them.
 */
public class SMSSDK {

    /** The event of a code request, and the results the app tells apart. */
    private static final int EVENT_GET_VERIFICATION_CODE = 2, RESULT_COMPLETE = -1, RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * Asks the server for a code for the phone on a worker thread, then calls every registered
     * handler's afterEvent on that thread. The country code is not sent: the server serves
     * mainland numbers only.
     */
    public static void getVerificationCode(String country, String phone) {
        Thread worker = new Thread(() -> {
            int result;
            Object data;
            try {
                URI api = URI.create(System.getProperty("api.base.url", "https://server.example/api/"));
                HttpURLConnection c = (HttpURLConnection) api.resolve("/sms/code?phone="
                        + URLEncoder.encode(phone, StandardCharsets.UTF_8.name())).toURL().openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.getOutputStream().close();
                String body;
                try (InputStream in = c.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONObject answer = new JSONObject(body);
                if (answer.optInt("code") == 10000) {
                    result = RESULT_COMPLETE;
                    data = null;
                } else {
                    result = RESULT_ERROR;
                    data = new Throwable(new JSONObject().put("status", answer.optInt("code"))
                            .put("detail", answer.optString("msg")).toString());
                }
            } catch (Exception e) {
                result = RESULT_ERROR;
                data = new Throwable("{\"status\":-1,\"detail\":\"网络连接异常\"}", e);
            }
            for (EventHandler h : handlers) h.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
        }, "smssdk");
        worker.setDaemon(true);
        worker.start();
    }
}
