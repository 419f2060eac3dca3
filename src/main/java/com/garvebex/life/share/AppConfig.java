/*
 * Holds the WeChat app id and the Weibo app key, redirect URL and comma-separated permission scope
 * that ShareManager.install reads when it registers both SDKs.
 */
package com.garvebex.life.share;

/**
 * Fields are static and non-final, so a new value only takes effect if it is set before install
 * runs.
 */
public class AppConfig {
    /**
     * 微信 APP ID
     */
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 微博 APP KEY
     */
    public static String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * 微博 REDIRECT_URL
     */
    public static String WEIBO_REDIRECT_URL = "http://www.weibo.com";

    /**
     * 微博 Scope 权限
     */
    public static String WEIBO_SCOPE = "email,"
            + "direct_messages_read,"
            + "direct_messages_write,"
            + "friendships_groups_read,"
            + "friendships_groups_write,"
            + "statuses_to_me_read,"
            + "follow_app_official_microblog,"
            + "invitation_write";
}
