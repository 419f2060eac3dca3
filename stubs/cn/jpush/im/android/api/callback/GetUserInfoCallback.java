package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Stand-in for the JMessage SDK's GetUserInfoCallback (see stubs/cn/jpush/im): code 0 with the
 * user, or an error code with null.
 */
public abstract class GetUserInfoCallback {

    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);
}
