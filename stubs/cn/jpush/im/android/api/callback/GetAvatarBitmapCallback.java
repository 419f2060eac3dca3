package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for the JMessage SDK's GetAvatarBitmapCallback (see stubs/cn/jpush/im): the user's
 * avatar decoded, or null when the user has none.
 */
public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
