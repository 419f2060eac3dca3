package cn.jpush.im.android.api.callback;

import java.io.File;

/**
 * Stand-in for the JMessage SDK's DownloadAvatarCallback (see stubs/cn/jpush/im): the user's
 * avatar as a local file, or null when the user has none or the download failed.
 */
public abstract class DownloadAvatarCallback {

    public abstract void gotResult(int responseCode, String responseMessage, File avatar);
}
