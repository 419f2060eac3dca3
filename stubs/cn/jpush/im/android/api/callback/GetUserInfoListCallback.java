package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

/**
 * Stand-in for the JMessage SDK's GetUserInfoListCallback (see stubs/cn/jpush/im): the users found
 * for a set of uids.
 */
public abstract class GetUserInfoListCallback {

    public abstract void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList);
}
