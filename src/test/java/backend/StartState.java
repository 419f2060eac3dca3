package backend;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the start and main-screen tests read and arrange in the replacement server's state (the
 * server runs in the tests' JVM), and uploads of files over HTTP.
 */
public final class StartState {

    private StartState() {
    }

    /** The account's role (0 craftsman, 1 enterprise), or -1 when the phone has no account. */
    public static int type(String phone) {
        synchronized (Store.LOCK) {
            Store.Account a = Store.byPhone(phone);
            return a == null ? -1 : a.type;
        }
    }

    public static String sessionid(String phone) {
        synchronized (Store.LOCK) {
            return Store.byPhone(phone).sessionid;
        }
    }

    /** The device token the account's last login sent. */
    public static String devToken(String phone) {
        synchronized (Store.LOCK) {
            return Store.byPhone(phone).devToken;
        }
    }

    public static String unionid(String phone) {
        synchronized (Store.LOCK) {
            return Store.byPhone(phone).unionid;
        }
    }

    /** Binds the phone's account to a WeChat user, as an earlier bind would have. */
    public static void bindWeChat(String phone, String unionid) {
        synchronized (Store.LOCK) {
            Store.byPhone(phone).unionid = unionid;
        }
    }

    public static String inviteCode(String phone) {
        synchronized (Store.LOCK) {
            return Store.byPhone(phone).inviteCode;
        }
    }

    /** The id of the account whose invite code this phone's account entered, or null. */
    public static Integer invitedBy(String phone) {
        synchronized (Store.LOCK) {
            return Store.byPhone(phone).invitedBy;
        }
    }

    public static int id(String phone) {
        synchronized (Store.LOCK) {
            return Store.byPhone(phone).id;
        }
    }

    /** A system message to the phone's account, as the server sends when someone follows it. */
    public static void follow(String phone, String by) {
        synchronized (Store.LOCK) {
            Store.message(Store.byPhone(phone).id, 13, "关注了你", by, "");
        }
    }

    /** Runs the steps while the server answers nothing, as on a slow network. */
    public static void whileServerWaits(Runnable steps) {
        synchronized (Store.LOCK) {
            steps.run();
        }
    }

    /** Publishes a newer version of the app (type 1); returns it so that the test can withdraw it. */
    public static Object publishVersion(String versionno, String info, String url) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("type", 1);
        v.put("versionno", versionno);
        v.put("info", info);
        v.put("url", url);
        synchronized (Store.LOCK) {
            Store.seed.versions.add(v);
        }
        return v;
    }

    public static void withdrawVersion(Object version) {
        synchronized (Store.LOCK) {
            Store.seed.versions.remove(version);
        }
    }

    /** Sends the bytes to the server's upload route and returns the URL it serves them at. */
    public static String upload(String name, byte[] bytes) throws Exception {
        URI uri = URI.create(System.getProperty("api.base.url")).resolve("/upload?name=" + name);
        HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(bytes);
        try (InputStream in = c.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("data").getAsString();
        }
    }
}
