/*
 * Stand-in for the Weibo SDK 4.x SsoHandler (see com.sina.weibo.sdk.WbSdk): sign-in through the
 * Weibo client. The client is absent here, so every sign-in fails at once.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorizeClientSso(WbAuthListener listener) {
        listener.onFailure(new WbConnectErrorMessage("微博客户端未安装", "8000"));
    }
}
