package cn.jpush.im.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.jmrtc.JMRtcNotificationEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Part of the JMessage replacement (stubs/cn/jpush/im stands in for the JMessage SDK, which is not
 * served): the logged-in session (token, own UserInfo, the users and conversations known here),
 * the HTTP calls to the replacement server's /im/ routes (backend.im.ImRoutes) on worker threads,
 * the long poll that brings the user's new messages and call signals, the event receivers, and
 * delivery of callbacks on the main thread. The server is the one the setting api.base.url points
 * at. JMessageClient, the model classes and JMRTCInternalUse are built on it.
 */
public final class ImCore {

    public static final int NOT_LOGGED_IN = 871300;
    /** The server could not be reached. */
    public static final int NETWORK_ERROR = 871310;

    private static final String TAG = "ImCore";
    private static final String CHANNEL_ID = "jmessage";

    private static volatile Context context;
    private static volatile String token;
    private static volatile UserInfo myInfo;
    private static final Map<Long, UserInfo> usersById = new ConcurrentHashMap<>();
    private static final Map<String, Conversation> conversations =
            Collections.synchronizedMap(new LinkedHashMap<String, Conversation>());
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static final ThreadFactory daemons = runnable -> {
        Thread thread = new Thread(runnable, "jmessage-worker");
        thread.setDaemon(true);
        return thread;
    };
    private static final ExecutorService worker = Executors.newCachedThreadPool(daemons);
    private static final ExecutorService inOrder = Executors.newSingleThreadExecutor(daemons);

    private ImCore() {
    }

    static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    // ---- threads ----

    public static void async(Runnable task) {
        worker.execute(task);
    }

    /**
     * Runs the task after the ones asked before it this way, one at a time: a deleted
     * conversation reaches the server before the logout that follows it.
     */
    static void inOrder(Runnable task) {
        inOrder.execute(task);
    }

    public static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Calls to the server, run on the IM thread. */
    public interface ServerCall {
        void run() throws ImException, IOException;
    }

    /** How a server call ended: 0 "Success", the server's code and message, or NETWORK_ERROR. */
    public interface Finished {
        void done(int code, String message);
    }

    /** Runs the call on the IM thread, then tells {@code finished} there how it ended. */
    public static void async(ServerCall call, Finished finished) {
        async(() -> {
            int code = 0;
            String message = "Success";
            try {
                call.run();
            } catch (ImException e) {
                code = e.code;
                message = e.getMessage();
            } catch (IOException e) {
                code = NETWORK_ERROR;
                message = e.toString();
            }
            finished.done(code, message);
        });
    }

    // ---- session ----

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    static String getToken() {
        return token;
    }

    /**
     * Starts the session of a login: takes the user's conversations from the server and starts
     * polling from the user's latest event.
     */
    static void startSession(String sessionToken, JsonObject user) throws ImException, IOException {
        endSession();
        token = sessionToken;
        myInfo = cacheUser(user);
        JsonObject synced;
        try {
            synced = call("GET", "/im/conversations", null, null);
        } catch (ImException | IOException e) {
            endSession();
            throw e;
        }
        for (JsonElement element : synced.getAsJsonArray("conversations")) {
            JsonObject json = element.getAsJsonObject();
            UserInfo target = cacheUser(json.getAsJsonObject("target"));
            Conversation conversation = new Conversation(target);
            for (JsonElement message : json.getAsJsonArray("messages")) {
                JsonObject m = message.getAsJsonObject();
                boolean mine = m.get("fromUid").getAsLong() == myInfo.getUserID();
                conversation.add(new Message(m, mine ? myInfo : target, mine), false);
            }
            conversation.setUnReadMsgCnt(json.get("unread").getAsInt());
            conversations.put(target.getUserName(), conversation);
        }
        final long after = synced.get("event").getAsLong();
        Thread poller = new Thread(() -> poll(sessionToken, after), "jmessage-poll");
        poller.setDaemon(true);
        poller.start();
    }

    /**
     * Forgets the session here; the poll of its token stops.
     */
    static void endSession() {
        token = null;
        myInfo = null;
        conversations.clear();
    }

    // ---- users and conversations ----

    /**
     * The one UserInfo of this uid, made or refreshed from the server's description.
     */
    public static UserInfo cacheUser(JsonObject json) {
        long uid = json.get("uid").getAsLong();
        UserInfo user = usersById.get(uid);
        if (user == null) {
            user = new UserInfo(json);
            usersById.put(uid, user);
        } else {
            user.refresh(json);
        }
        return user;
    }

    public static UserInfo cachedUser(long uid) {
        return usersById.get(uid);
    }

    /**
     * Asks the server for a user by name (network work on the calling thread).
     */
    static UserInfo fetchUser(String username) throws ImException, IOException {
        return cacheUser(call("GET", "/im/user?username=" + encode(username), null, null).getAsJsonObject("user"));
    }

    public static Conversation getConversation(String username) {
        return myInfo == null || username == null ? null : conversations.get(username);
    }

    static List<Conversation> getConversations() {
        synchronized (conversations) {
            return new ArrayList<>(conversations.values());
        }
    }

    /**
     * The conversation with the user, made if needed; asks the server for the user when it is not
     * known here yet. Null when not logged in or there is no such user.
     */
    public static Conversation createConversation(String username) {
        if (myInfo == null || username == null) {
            return null;
        }
        synchronized (conversations) {
            Conversation conversation = conversations.get(username);
            if (conversation != null) {
                return conversation;
            }
            UserInfo target = null;
            for (UserInfo user : usersById.values()) {
                if (user.getUserName().equals(username)) {
                    target = user;
                }
            }
            try {
                if (target == null) {
                    target = fetchUser(username);
                }
            } catch (ImException | IOException e) {
                Log.w(TAG, "createSingleConversation: " + e.getMessage());
                return null;
            }
            conversation = new Conversation(target);
            conversations.put(username, conversation);
            return conversation;
        }
    }

    /**
     * Forgets the conversation with {@code target} here and has the server drop its messages for
     * this user; false when there is no such conversation.
     */
    static boolean deleteConversation(final String target) {
        if (myInfo == null || target == null || conversations.remove(target) == null) {
            return false;
        }
        final String sessionToken = token;
        inOrder(() -> {
            try {
                call("POST", "/im/delete?target=" + encode(target), new byte[0], null, sessionToken);
            } catch (ImException | IOException e) {
                Log.w(TAG, "deleteSingleConversation: " + e.getMessage());
            }
        });
        return true;
    }

    /**
     * Tells the server that this user has read the conversation with {@code target}.
     */
    public static void markRead(final String target) {
        async(() -> {
            try {
                call("POST", "/im/read?target=" + encode(target), new byte[0], null);
            } catch (ImException | IOException e) {
                Log.w(TAG, "resetUnreadCount: " + e.getMessage());
            }
        });
    }

    // ---- HTTP ----

    /**
     * A failed call: the server's code and message.
     */
    public static final class ImException extends Exception {
        public final int code;

        public ImException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Calls a route of the replacement server with this session's token; returns the answer when
     * its code is 0 and throws ImException with the code otherwise.
     */
    public static JsonObject call(String method, String path, byte[] body, String contentType) throws ImException, IOException {
        return call(method, path, body, contentType, token);
    }

    /**
     * The same with the token of the session the call was asked under.
     */
    static JsonObject call(String method, String path, byte[] body, String contentType, String sessionToken) throws ImException, IOException {
        JsonObject answer = request(method, path, body, contentType, sessionToken, 20000);
        int code = answer.get("code").getAsInt();
        if (code != 0) {
            throw new ImException(code, answer.get("msg").getAsString());
        }
        return answer;
    }

    public static JsonObject post(String path, JsonObject body) throws ImException, IOException {
        return call("POST", path, body.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static JsonObject request(String method, String path, byte[] body, String contentType,
                                      String sessionToken, int readTimeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url(path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod(method);
            if (sessionToken != null) {
                connection.setRequestProperty("X-Im-Token", sessionToken);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType == null ? "application/octet-stream" : contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            JsonElement json = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8));
            if (!json.isJsonObject() || !json.getAsJsonObject().has("code")) {
                throw new IOException("unexpected answer " + status + " from " + path);
            }
            return json.getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A file the server keeps, if it is in the app's cache already; else null, and it is
     * downloaded in the background.
     */
    public static File cached(final String fileId) {
        File file = new File(cacheDir(), fileId);
        if (file.isFile()) {
            return file;
        }
        // One download at a time for a file, however often a list asks for it meanwhile.
        if (fetching.add(fileId)) {
            async(new Runnable() {
                @Override
                public void run() {
                    try {
                        download(fileId);
                    } catch (IOException e) {
                        Log.w(TAG, "download of " + fileId + " failed: " + e);
                    } finally {
                        fetching.remove(fileId);
                    }
                }
            });
        }
        return null;
    }

    private static final java.util.Set<String> fetching = ConcurrentHashMap.newKeySet();

    private static File cacheDir() {
        return new File(context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "jmessage");
    }

    /**
     * A file the server keeps (an avatar or a message's image or voice), in the app's cache;
     * downloaded on the calling thread when it is not there yet.
     */
    public static File download(String fileId) throws IOException {
        File dir = cacheDir();
        File file = new File(dir, fileId);
        if (file.isFile()) {
            return file;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) url("/im/file/" + encode(fileId)).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("no file " + fileId);
            }
            File part = new File(dir, fileId + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                out.write(readAll(in));
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.net.URL url(String path) throws IOException {
        return URI.create(System.getProperty("api.base.url", "https://server.example/api/")).resolve(path).toURL();
    }

    // ---- poll and events ----

    /**
     * Runs while the session of {@code sessionToken} lasts: waits for the user's next events on
     * the server and hands them on. When the server no longer knows the token (the user logged in
     * from another client), the session ends with a LoginStateChangeEvent.
     */
    private static void poll(String sessionToken, long after) {
        while (sessionToken.equals(token)) {
            try {
                JsonObject answer = request("GET", "/im/poll?after=" + after + "&wait=25000", null, null, sessionToken, 40000);
                if (!sessionToken.equals(token)) {
                    return;
                }
                if (answer.get("code").getAsInt() == NOT_LOGGED_IN) {
                    UserInfo me = myInfo;
                    endSession();
                    dispatch(new LoginStateChangeEvent(me, LoginStateChangeEvent.Reason.user_logout));
                    return;
                }
                for (JsonElement element : answer.getAsJsonArray("events")) {
                    JsonObject event = element.getAsJsonObject();
                    after = Math.max(after, event.get("id").getAsLong());
                    handle(event);
                }
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "poll: " + e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    private static void handle(JsonObject event) {
        if ("message".equals(event.get("type").getAsString())) {
            UserInfo from = cacheUser(event.getAsJsonObject("fromUser"));
            JsonObject json = event.getAsJsonObject("message");
            Message message = new Message(json, from, false);
            Conversation conversation;
            synchronized (conversations) {
                conversation = conversations.get(from.getUserName());
                if (conversation == null) {
                    conversation = new Conversation(from);
                    conversations.put(from.getUserName(), conversation);
                }
            }
            conversation.add(message, true);
            if (json.has("notification")) {
                showNotification(message, json.getAsJsonObject("notification"));
            }
            dispatch(new MessageEvent(message));
        } else if ("rtc".equals(event.get("type").getAsString())) {
            dispatch(new JMRtcNotificationEvent(ByteString.copyFrom(Base64.decode(event.get("data").getAsString(), Base64.NO_WRAP))));
        }
    }

    /**
     * Shows the notification the sender asked for (MessageSendingOptions).
     */
    private static void showNotification(Message message, JsonObject notification) {
        Context appContext = context;
        if (appContext == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(notification.get("title").getAsString())
                .setContentText(notification.get("text").getAsString())
                .setAutoCancel(true);
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, 0, launch,
                    Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        }
        manager.notify((int) message.getServerMessageId(), builder.build());
    }

    static void addReceiver(Object receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    static void removeReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /**
     * Hands the event to every receiver's public one-argument methods that take it: onEvent on
     * this thread, onEventMainThread on the main thread.
     */
    static void dispatch(final Object event) {
        for (final Object receiver : receivers) {
            for (final Method method : receiver.getClass().getMethods()) {
                if (method.getParameterTypes().length != 1 || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if (method.getName().equals("onEvent")) {
                    invoke(method, receiver, event);
                } else if (method.getName().equals("onEventMainThread")) {
                    onMain(() -> invoke(method, receiver, event));
                }
            }
        }
    }

    private static void invoke(Method method, Object receiver, Object event) {
        try {
            // A receiver class need not be public (an anonymous or nested class).
            method.setAccessible(true);
            method.invoke(receiver, event);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "event receiver failed: " + method, e.getCause() != null ? e.getCause() : e);
        }
    }
}
