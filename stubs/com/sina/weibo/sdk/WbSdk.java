/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk, not served at this API by any registry).
 * Weibo is a share and sign-in service whose client app is absent here: the stand-ins keep what
 * the app hands them and answer as the SDK does on a device without the Weibo client. WbSdk
 * keeps the app's key, which WbShareHandler.registerApp needs.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    /** The key info given to install, or null before it. */
    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
