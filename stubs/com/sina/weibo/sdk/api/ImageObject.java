/*
 * Stand-in for the Weibo SDK 4.x ImageObject (see com.sina.weibo.sdk.WbSdk): a picture to share.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
