/*
 * Stand-in for the Weibo SDK 4.x WeiboMultiMessage (see com.sina.weibo.sdk.WbSdk): what one share
 * carries.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
