/*
 * Stand-in for the Weibo SDK 4.x WbShareCallback (see com.sina.weibo.sdk.WbSdk): told how a
 * share ended.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
