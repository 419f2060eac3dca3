/*
 * Stand-in for the Weibo SDK 4.x WbShareHandler (see com.sina.weibo.sdk.WbSdk): shares through
 * the Weibo client, which is absent here. As on such a device, a share comes back to the sharing
 * activity as a failed result: shareMessage starts that activity again (single top, so it
 * receives the intent in onNewIntent) with the result code in the extra "_weibo_resp_errcode",
 * and doResultIntent hands that result to the app's WbShareCallback.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
    private static final int ERR_OK = 0;
    private static final int ERR_CANCEL = 1;
    private static final int ERR_FAIL = 2;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return whether the app's key was given to WbSdk.install, which sharing needs
     */
    public boolean registerApp() {
        return WbSdk.getAuthInfo() != null;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_ERRCODE, ERR_FAIL));
    }

    /**
     * An intent without a result (null, or with no result code) is ignored.
     */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_ERRCODE, ERR_FAIL)) {
            case ERR_OK:
                callback.onWbShareSuccess();
                break;
            case ERR_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
