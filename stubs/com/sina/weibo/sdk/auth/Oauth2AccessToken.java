/*
 * Stand-in for the Weibo SDK 4.x Oauth2AccessToken (see com.sina.weibo.sdk.WbSdk): the token of
 * a granted sign-in. Without the Weibo client no sign-in is granted, so none is ever made.
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
