package backend.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * The IM replacement's server part: stands in for the JMessage / JMRTC cloud that the app's IM
 * client (stubs/cn/jpush/im) and call signalling talk to. It keeps users (name, salted password
 * hash, nickname, avatar), single conversations, messages, each user's unread counts and event
 * queue in memory while the server runs. backend.Server calls {@link #install} once; every route
 * is under /im/ and answers JSON {"code":0,"msg":"",...} (code 0 = success), except the file
 * download. A logged-in client sends its token in the header X-Im-Token.
 *
 * <p>Routes: POST register, login, logout, me, avatar?name=, file?name=, send, read?target=,
 * delete?target=, rtc, media/join, media/leave; GET user?username=, users?uids=, conversations,
 * poll?after=&wait=, file/{id}, appid, media/members. The call signalling and the media channels
 * are in {@link ImCalls}.
 */
public final class ImRoutes {

    static final int SUCCESS = 0;
    static final int NOT_LOGGED_IN = 871300;
    static final int INVALID_PARAMETERS = 871301;
    static final int USER_EXISTS = 898001;
    static final int USER_NOT_EXIST = 898002;
    static final int WRONG_PASSWORD = 898003;

    /** A user counts as online (reachable by a call invite) this long after its last poll. */
    static final long ONLINE_MILLIS = 10000L;

    private final Map<String, User> usersByName = new HashMap<>();
    private final Map<Long, User> usersById = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Messages of each single conversation, keyed by the two user names in order. */
    private final Map<String, List<JsonObject>> conversations = new HashMap<>();
    /** Requests parked by a long poll, keyed by what they wait for. */
    private final Map<Object, List<Parked>> parked = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "im-poll-timer");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom random = new SecureRandom();
    private final ImCalls calls = new ImCalls(this);
    private long nextUid = 10001;
    private long nextMessageId = 1;
    private long nextEventId = 1;

    /** One user of the IM service. */
    static final class User {
        long uid;
        String username;
        String salt;
        String passwordHash;
        String nickname = "";
        String avatar;
        String token;
        long lastSeen;
        final List<JsonObject> events = new ArrayList<>();
        /** Unread message counts, by the user name of the other side. */
        final Map<String, Integer> unread = new LinkedHashMap<>();
        /**
         * The last message id of each conversation this user deleted, by the user name of the
         * other side: this user no longer sees messages up to it.
         */
        final Map<String, Long> deletedUpTo = new HashMap<>();
    }

    /** A request answered later: when what it waits for changes, or when its time is up. */
    private static final class Parked {
        final HttpExchange exchange;
        final Supplier<JsonObject> answer;
        boolean done;

        Parked(HttpExchange exchange, Supplier<JsonObject> answer) {
            this.exchange = exchange;
            this.answer = answer;
        }
    }

    private ImRoutes() {
    }

    /**
     * Adds the IM routes (one context, /im/) to the server, with a fresh, empty state.
     */
    public static void install(HttpServer server) {
        ImRoutes routes = new ImRoutes();
        server.createContext("/im/", routes::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/im/".length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("file/")) {
                serveFile(exchange, path.substring("file/".length()));
                return;
            }
            if (path.equals("appid")) {
                respond(exchange, calls.appId(exchange.getRequestHeaders().getFirst("X-App-Key")));
                return;
            }
            if (path.startsWith("media/")) {
                synchronized (this) {
                    calls.media(exchange, path.substring("media/".length()), query);
                }
                return;
            }
            synchronized (this) {
                if (path.equals("register")) {
                    respond(exchange, register(json(body)));
                    return;
                }
                if (path.equals("login")) {
                    respond(exchange, login(json(body)));
                    return;
                }
                User me = usersByToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-Im-Token")));
                if (me == null) {
                    respond(exchange, result(NOT_LOGGED_IN, "Have not logged in."));
                    return;
                }
                switch (path) {
                    case "logout":
                        usersByToken.remove(me.token);
                        me.token = null;
                        wake(me);
                        respond(exchange, result(SUCCESS, ""));
                        break;
                    case "user":
                        respond(exchange, user(query.get("username")));
                        break;
                    case "users":
                        respond(exchange, users(query.get("uids")));
                        break;
                    case "me":
                        respond(exchange, updateMe(me, json(body)));
                        break;
                    case "avatar":
                        me.avatar = storeFile(body, query.get("name"));
                        respond(exchange, withUser(result(SUCCESS, ""), me));
                        break;
                    case "file":
                        JsonObject stored = result(SUCCESS, "");
                        stored.addProperty("id", storeFile(body, query.get("name")));
                        respond(exchange, stored);
                        break;
                    case "send":
                        respond(exchange, send(me, json(body)));
                        break;
                    case "read":
                        me.unread.remove(query.get("target"));
                        respond(exchange, result(SUCCESS, ""));
                        break;
                    case "delete":
                        respond(exchange, delete(me, query.get("target")));
                        break;
                    case "conversations":
                        respond(exchange, conversationsOf(me));
                        break;
                    case "poll":
                        poll(exchange, me, parseLong(query.get("after"), 0), parseLong(query.get("wait"), 0));
                        break;
                    case "rtc":
                        respond(exchange, calls.signal(me, body));
                        break;
                    default:
                        respond(exchange, 404, result(INVALID_PARAMETERS, "no such route: " + path));
                }
            }
        } catch (RuntimeException e) {
            respond(exchange, 400, result(INVALID_PARAMETERS, "Invalid parameters. " + e));
        }
    }

    // ---- users ----

    private JsonObject register(JsonObject body) {
        String username = string(body, "username");
        String password = string(body, "password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return result(INVALID_PARAMETERS, "Invalid parameters.");
        }
        if (usersByName.containsKey(username)) {
            return result(USER_EXISTS, "user exist");
        }
        User user = new User();
        user.uid = nextUid++;
        user.username = username;
        user.salt = randomHex(8);
        user.passwordHash = hash(user.salt, password);
        String nickname = string(body, "nickname");
        user.nickname = nickname == null ? "" : nickname;
        usersByName.put(username, user);
        usersById.put(user.uid, user);
        return result(SUCCESS, "");
    }

    /**
     * A new login replaces the user's token, so a client still holding the old one is told on its
     * next poll that it was logged out.
     */
    private JsonObject login(JsonObject body) {
        User user = usersByName.get(string(body, "username"));
        if (user == null) {
            return result(USER_NOT_EXIST, "user not exist");
        }
        if (!user.passwordHash.equals(hash(user.salt, String.valueOf(string(body, "password"))))) {
            return result(WRONG_PASSWORD, "invalid password");
        }
        if (user.token != null) {
            usersByToken.remove(user.token);
            wake(user);
        }
        user.token = UUID.randomUUID().toString();
        usersByToken.put(user.token, user);
        JsonObject result = withUser(result(SUCCESS, ""), user);
        result.addProperty("token", user.token);
        return result;
    }

    private JsonObject user(String username) {
        User user = username == null ? null : usersByName.get(username);
        return user == null ? result(USER_NOT_EXIST, "user not exist") : withUser(result(SUCCESS, ""), user);
    }

    private JsonObject users(String uids) {
        JsonArray list = new JsonArray();
        for (String uid : (uids == null ? "" : uids).split(",")) {
            User user = uid.isEmpty() ? null : usersById.get(Long.parseLong(uid));
            if (user != null) {
                list.add(userJson(user));
            }
        }
        JsonObject result = result(SUCCESS, "");
        result.add("users", list);
        return result;
    }

    private JsonObject updateMe(User me, JsonObject body) {
        String nickname = string(body, "nickname");
        if (nickname != null) {
            me.nickname = nickname;
        }
        return withUser(result(SUCCESS, ""), me);
    }

    User userById(long uid) {
        return usersById.get(uid);
    }

    boolean isOnline(User user) {
        return user.token != null && (parked.containsKey(user)
                || System.currentTimeMillis() - user.lastSeen < ONLINE_MILLIS);
    }

    static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", user.uid);
        json.addProperty("username", user.username);
        json.addProperty("nickname", user.nickname);
        json.addProperty("avatar", user.avatar);
        return json;
    }

    // ---- messages and conversations ----

    /**
     * Stores the message under the pair's conversation, counts it unread for the target and puts
     * it on the target's event queue, so the target's client gets it with its next poll.
     */
    private JsonObject send(User me, JsonObject body) {
        User target = usersByName.get(string(body, "target"));
        if (target == null) {
            return result(USER_NOT_EXIST, "user not exist");
        }
        JsonObject message = body.deepCopy();
        message.addProperty("id", nextMessageId++);
        message.addProperty("from", me.username);
        message.addProperty("fromUid", me.uid);
        message.addProperty("time", System.currentTimeMillis());
        conversations.computeIfAbsent(pairKey(me.username, target.username), k -> new ArrayList<>()).add(message);
        target.unread.merge(me.username, 1, Integer::sum);
        JsonObject event = new JsonObject();
        event.addProperty("type", "message");
        event.add("message", message);
        event.add("fromUser", userJson(me));
        addEvent(target, event);
        JsonObject result = result(SUCCESS, "");
        result.add("message", message);
        return result;
    }

    /**
     * Drops the conversation with {@code target} for this user: its messages so far and their
     * unread count. The other user keeps theirs.
     */
    private JsonObject delete(User me, String target) {
        List<JsonObject> messages = target == null ? null : conversations.get(pairKey(me.username, target));
        if (messages != null && !messages.isEmpty()) {
            me.deletedUpTo.put(target, messages.get(messages.size() - 1).get("id").getAsLong());
        }
        me.unread.remove(target);
        return result(SUCCESS, "");
    }

    /**
     * All of the user's conversations with their messages (oldest first) and unread counts, and
     * the id of the user's latest event, from which the client's polling goes on. Messages of a
     * conversation the user deleted are left out, up to the deletion.
     */
    private JsonObject conversationsOf(User me) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> entry : conversations.entrySet()) {
            String[] pair = entry.getKey().split("\n");
            String other = pair[0].equals(me.username) ? pair[1] : pair[1].equals(me.username) ? pair[0] : null;
            if (other == null) {
                continue;
            }
            long deleted = me.deletedUpTo.getOrDefault(other, 0L);
            JsonArray messages = new JsonArray();
            entry.getValue().stream().filter(m -> m.get("id").getAsLong() > deleted).forEach(messages::add);
            if (messages.size() == 0) {
                continue;
            }
            JsonObject conversation = new JsonObject();
            conversation.add("target", userJson(usersByName.get(other)));
            conversation.addProperty("unread", me.unread.getOrDefault(other, 0));
            conversation.add("messages", messages);
            list.add(conversation);
        }
        JsonObject result = result(SUCCESS, "");
        result.add("conversations", list);
        result.addProperty("event", me.events.isEmpty() ? 0 : me.events.get(me.events.size() - 1).get("id").getAsLong());
        return result;
    }

    private static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
    }

    // ---- events and long polls ----

    void addEvent(User user, JsonObject event) {
        event.addProperty("id", nextEventId++);
        user.events.add(event);
        wake(user);
    }

    /**
     * Answers at once with the events after {@code after}; if there are none, parks the request
     * until one arrives, the token is replaced, or {@code waitMillis} have passed.
     */
    private void poll(HttpExchange exchange, User me, long after, long waitMillis) throws IOException {
        me.lastSeen = System.currentTimeMillis();
        String token = me.token;
        Supplier<JsonObject> answer = () -> {
            me.lastSeen = System.currentTimeMillis();
            if (!token.equals(me.token)) {
                return result(NOT_LOGGED_IN, "Have not logged in.");
            }
            JsonArray events = new JsonArray();
            for (JsonObject event : me.events) {
                if (event.get("id").getAsLong() > after) {
                    events.add(event);
                }
            }
            JsonObject result = result(SUCCESS, "");
            result.add("events", events);
            return result;
        };
        boolean pending = !me.events.isEmpty() && me.events.get(me.events.size() - 1).get("id").getAsLong() > after;
        if (pending || waitMillis <= 0) {
            respond(exchange, answer.get());
        } else {
            park(me, exchange, waitMillis, answer);
        }
    }

    /** Parks a request under the key; callers hold this object's lock. */
    void park(Object key, HttpExchange exchange, long waitMillis, Supplier<JsonObject> answer) {
        Parked request = new Parked(exchange, answer);
        parked.computeIfAbsent(key, k -> new ArrayList<>()).add(request);
        timer.schedule(() -> {
            synchronized (ImRoutes.this) {
                List<Parked> list = parked.get(key);
                if (list != null && list.remove(request) && list.isEmpty()) {
                    parked.remove(key);
                }
                finish(request);
            }
        }, Math.min(waitMillis, 60000L), TimeUnit.MILLISECONDS);
    }

    /** Answers every request parked under the key; callers hold this object's lock. */
    void wake(Object key) {
        List<Parked> list = parked.remove(key);
        if (list != null) {
            for (Parked request : list) {
                finish(request);
            }
        }
    }

    private void finish(Parked request) {
        if (!request.done) {
            request.done = true;
            try {
                respond(request.exchange, request.answer.get());
            } catch (IOException e) {
                // The client went away; nothing waits for this answer any more.
                request.exchange.close();
            }
        }
    }

    // ---- files ----

    private String storeFile(byte[] bytes, String name) {
        String id = randomHex(12) + "_" + (name == null || name.isEmpty() ? "file" : name.replaceAll("[^\\w.-]", "_"));
        files.put(id, bytes);
        return id;
    }

    private void serveFile(HttpExchange exchange, String id) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(id);
        }
        if (bytes == null) {
            respond(exchange, 404, result(INVALID_PARAMETERS, "no such file"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ----

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : digest) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject result(int code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return json;
    }

    private static JsonObject withUser(JsonObject result, User user) {
        result.add("user", userJson(user));
        return result;
    }

    private static JsonObject json(byte[] body) {
        JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    static long parseLong(String value, long fallback) {
        return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                String[] pair = part.split("=", 2);
                query.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void respond(HttpExchange exchange, JsonObject json) throws IOException {
        respond(exchange, 200, json);
    }

    static void respond(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
