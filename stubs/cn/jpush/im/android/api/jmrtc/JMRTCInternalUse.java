package cn.jpush.im.android.api.jmrtc;

import android.content.Context;

import cn.jpush.im.android.api.ImCore;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.JsonElement;
import com.google.protobuf.ByteString;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the JMessage SDK's JMRTCInternalUse (see stubs/cn/jpush/im): what the project's
 * JMRTC code (src/main/java/cn/jiguang/jmrtc) takes from the IM client: the logged-in uid, users
 * by uid, callbacks on the main thread, and the route for call signalling (POST /im/rtc of the
 * replacement server, which relays it to the other users as JMRtcNotificationEvents).
 */
public class JMRTCInternalUse {

    private JMRTCInternalUse() {
    }

    /**
     * The context given to JMessageClient.init, or null before it.
     */
    public static Context getApplicationContext() {
        return ImCore.getContext();
    }

    /**
     * The logged-in user's uid, or 0 when not logged in.
     */
    public static long getMyUID() {
        UserInfo me = ImCore.getMyInfo();
        return me == null ? 0 : me.getUserID();
    }

    public static void doCompleteCallBackToUser(final BasicCallback callback, final int code, final String message) {
        if (callback != null) {
            ImCore.onMain(() -> callback.gotResult(code, message));
        }
    }

    public static <T> void doCompleteCallBackToUser(RequestCallback<T> callback, int code, String message) {
        doCompleteCallBackToUser(callback, code, message, null);
    }

    public static <T> void doCompleteCallBackToUser(final RequestCallback<T> callback, final int code, final String message,
                                                    final T result) {
        if (callback != null) {
            ImCore.onMain(() -> callback.gotResult(code, message, result));
        }
    }

    /**
     * The users of the uids (those known here at once, the others from the server), on the main
     * thread.
     */
    public static void getUserInfos(final Collection<Long> uids, final GetUserInfoListCallback callback) {
        final List<Long> wanted = new ArrayList<>(uids);
        ImCore.async(() -> {
            StringBuilder missing = new StringBuilder();
            for (Long uid : wanted) {
                if (ImCore.cachedUser(uid) == null) {
                    missing.append(missing.length() == 0 ? "" : ",").append(uid);
                }
            }
            if (missing.length() > 0) {
                for (JsonElement user : ImCore.call("GET", "/im/users?uids=" + missing, null, null).getAsJsonArray("users")) {
                    ImCore.cacheUser(user.getAsJsonObject());
                }
            }
        }, (code, message) -> {
            final List<UserInfo> users = getUserInfosFromCache(wanted);
            ImCore.onMain(() -> callback.gotResult(code, message, users));
        });
    }

    /**
     * The users of the uids that are known here, in the order of the uids.
     */
    public static List<UserInfo> getUserInfosFromCache(Collection<Long> uids) {
        List<UserInfo> users = new ArrayList<>();
        for (Long uid : uids) {
            UserInfo user = uid == null ? null : ImCore.cachedUser(uid);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Sends a call request (a serialized SessionInfo) to the server; the callback gets the
     * server's SessionInfo answer, or null when {@code needResponse} is false.
     */
    public static void sendRtcRequest(final ByteString request, final boolean needResponse,
                                      final RequestCallback<ByteString> callback) {
        final ByteString[] answer = new ByteString[1];
        ImCore.async(() -> {
            String data = ImCore.call("POST", "/im/rtc", request.toByteArray(), "application/x-protobuf").get("data").getAsString();
            answer[0] = needResponse ? ByteString.copyFrom(Base64.decode(data, Base64.NO_WRAP)) : null;
        }, (code, message) -> doCompleteCallBackToUser(callback, code, message, answer[0]));
    }
}
