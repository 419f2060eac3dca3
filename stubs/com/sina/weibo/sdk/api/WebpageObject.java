/*
 * Stand-in for the Weibo SDK 4.x WebpageObject (see com.sina.weibo.sdk.WbSdk): a link to share,
 * with its title, description and small picture.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    private Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
