package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the JMessage SDK's JMessageClient (the SDK is not served): a small working IM
 * client over the replacement server's /im/ routes (backend.im.ImRoutes), found through the
 * setting api.base.url. Users, conversations, messages and unread counts are kept by the server;
 * this client keeps the logged-in user's copy and polls for new messages, so that what one user
 * sends reaches the other in this process or another. Every callback runs on the main thread.
 */
public class JMessageClient {

    private static final String NOT_LOGGED_IN_MESSAGE = "Have not logged in.";

    private JMessageClient() {
    }

    /**
     * Keeps the application context (for the file cache, notifications and JMRTC).
     */
    public static void init(Context context) {
        ImCore.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * Registers a user: 0, or 898001 when the user name is taken.
     */
    public static void register(final String username, final String password, final RegisterOptionalUserInfo info,
                                final BasicCallback callback) {
        final JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", password);
        body.addProperty("nickname", info != null ? info.getNickname() : null);
        run(callback, () -> ImCore.post("/im/register", body));
    }

    /**
     * Logs in; on success the user's conversations are loaded and new messages start to arrive.
     */
    public static void login(final String username, final String password, final RequestCallback<List<DeviceInfo>> callback) {
        final JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", password);
        ImCore.async(() -> {
            JsonObject answer = ImCore.post("/im/login", body);
            ImCore.startSession(answer.get("token").getAsString(), answer.getAsJsonObject("user"));
        }, (code, message) -> deliver(callback, code, message, new ArrayList<DeviceInfo>()));
    }

    public static void logout() {
        final String token = ImCore.getToken();
        ImCore.endSession();
        if (token != null) {
            ImCore.inOrder(() -> {
                try {
                    ImCore.call("POST", "/im/logout", new byte[0], null, token);
                } catch (ImCore.ImException | IOException e) {
                    // The server drops the session when the next login replaces it.
                }
            });
        }
    }

    /**
     * The logged-in user, or null.
     */
    public static UserInfo getMyInfo() {
        return ImCore.getMyInfo();
    }

    /**
     * A user by name: 0 with the user, 871300 when not logged in, 898002 when there is no such
     * user.
     */
    public static void getUserInfo(final String username, final GetUserInfoCallback callback) {
        if (ImCore.getMyInfo() == null) {
            ImCore.onMain(() -> callback.gotResult(ImCore.NOT_LOGGED_IN, NOT_LOGGED_IN_MESSAGE, null));
            return;
        }
        final UserInfo[] user = new UserInfo[1];
        ImCore.async(() -> user[0] = ImCore.fetchUser(username),
                (code, message) -> ImCore.onMain(() -> callback.gotResult(code, message, user[0])));
    }

    /**
     * Saves the logged-in user's nickname as {@code info} has it.
     */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, final BasicCallback callback) {
        final JsonObject body = new JsonObject();
        body.addProperty("nickname", info.getNickname());
        run(callback, () -> ImCore.cacheUser(ImCore.post("/im/me", body).getAsJsonObject("user")));
    }

    /**
     * Uploads the file as the logged-in user's avatar.
     */
    public static void updateUserAvatar(final File avatar, final BasicCallback callback) {
        run(callback, () -> ImCore.cacheUser(ImCore.call("POST", "/im/avatar?name=" + ImCore.encode(avatar.getName()),
                read(avatar), "application/octet-stream").getAsJsonObject("user")));
    }

    /**
     * The conversation with the user, or null when there is none yet (or not logged in).
     */
    public static Conversation getSingleConversation(String username) {
        return ImCore.getConversation(username);
    }

    /**
     * The logged-in user's conversations, the latest message first.
     */
    public static List<Conversation> getConversationList() {
        List<Conversation> list = ImCore.getConversations();
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
            }
        });
        return list;
    }

    /**
     * Deletes the conversation with the user and its messages for the logged-in user (the other
     * user keeps theirs); a later message from the user starts a new one. False when there is no
     * such conversation.
     */
    public static boolean deleteSingleConversation(String username) {
        return ImCore.deleteConversation(username);
    }

    /**
     * The unread messages of all conversations.
     */
    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation conversation : ImCore.getConversations()) {
            count += conversation.getUnReadMsgCnt();
        }
        return count;
    }

    /**
     * Sends a message made by Conversation.createSendMessage: uploads its image or voice file,
     * has the server store and deliver it, then calls the message's OnSendCompleteCallback on the
     * main thread. With showNotification (the default), the receiver's device shows a
     * notification: the custom title and text when enabled, else the sender's name and the text.
     */
    public static void sendMessage(final Message message, MessageSendingOptions options) {
        if (message == null) {
            return;
        }
        message.setSending();
        final JsonObject body = message.toJson();
        if (options == null || options.isShowNotification()) {
            boolean custom = options != null && options.isCustomNotificationEnabled();
            UserInfo me = message.getFromUser();
            JsonObject notification = new JsonObject();
            notification.addProperty("title", custom && options.getNotificationTitle() != null ? options.getNotificationTitle()
                    : me.getNickname().isEmpty() ? me.getUserName() : me.getNickname());
            notification.addProperty("text", custom && options.getNotificationText() != null ? options.getNotificationText()
                    : message.getContent() instanceof TextContent ? ((TextContent) message.getContent()).getText()
                    : "[" + message.getContentType() + "]");
            body.add("notification", notification);
        }
        final JsonObject[] stored = new JsonObject[1];
        ImCore.async(() -> {
            if (message.getContent() instanceof MediaContent) {
                MediaContent media = (MediaContent) message.getContent();
                if (media.getMediaId() == null) {
                    media.setMediaId(ImCore.call("POST", "/im/file?name=" + ImCore.encode(media.getLocalFile().getName()),
                            read(media.getLocalFile()), "application/octet-stream").get("id").getAsString());
                }
                body.add("content", media.toJson());
            }
            stored[0] = ImCore.post("/im/send", body).getAsJsonObject("message");
        }, (code, text) -> {
            message.sent(stored[0]);
            ImCore.onMain(() -> {
                if (message.getOnSendCompleteCallback() != null) {
                    message.getOnSendCompleteCallback().gotResult(code, text);
                }
            });
        });
    }

    /**
     * The receiver's public onEvent(E) methods get events on the IM thread, its
     * onEventMainThread(E) methods on the main thread. Events: MessageEvent,
     * LoginStateChangeEvent, JMRtcNotificationEvent.
     */
    public static void registerEventReceiver(Object receiver) {
        ImCore.addReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImCore.removeReceiver(receiver);
    }

    // ---- helpers ----

    /**
     * Runs a call on a worker thread and reports its code on the main thread (the server answers
     * 871300 to a call that needs a login when there is none).
     */
    private static void run(final BasicCallback callback, final ImCore.ServerCall call) {
        ImCore.async(call, (code, message) -> {
            if (callback != null) {
                ImCore.onMain(() -> callback.gotResult(code, message));
            }
        });
    }

    private static <T> void deliver(final RequestCallback<T> callback, final int code, final String message, final T result) {
        if (callback != null) {
            ImCore.onMain(() -> callback.gotResult(code, message, result));
        }
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return ImCore.readAll(in);
        }
    }
}
