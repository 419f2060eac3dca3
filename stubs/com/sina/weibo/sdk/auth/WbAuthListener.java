/*
 * Stand-in for the Weibo SDK 4.x WbAuthListener (see com.sina.weibo.sdk.WbSdk): told how a
 * sign-in ended.
 */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
