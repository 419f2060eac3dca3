package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Stand-in for the JMessage SDK's LoginStateChangeEvent (see stubs/cn/jpush/im): this client's
 * login ended without a logout here, because the same user logged in from another client.
 */
public class LoginStateChangeEvent {

    /**
     * Why the login ended.
     */
    public enum Reason {
        /** The user logged in from another client, which replaced this one's session. */
        user_logout
    }

    private final UserInfo myInfo;
    private final Reason reason;

    public LoginStateChangeEvent(UserInfo myInfo, Reason reason) {
        this.myInfo = myInfo;
        this.reason = reason;
    }

    public UserInfo getMyInfo() {
        return myInfo;
    }

    public Reason getReason() {
        return reason;
    }
}
