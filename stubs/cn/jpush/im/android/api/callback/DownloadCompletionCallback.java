package cn.jpush.im.android.api.callback;

import java.io.File;

/**
 * Stand-in for the JMessage SDK's DownloadCompletionCallback (see stubs/cn/jpush/im): the file of
 * an image or voice message, on this device; status 0 means the file is there.
 */
public abstract class DownloadCompletionCallback {

    public abstract void onComplete(int responseCode, String responseMessage, File file);
}
