/*
 * Stand-in for the Weibo SDK 4.x TextObject (see com.sina.weibo.sdk.WbSdk): a text to share.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
