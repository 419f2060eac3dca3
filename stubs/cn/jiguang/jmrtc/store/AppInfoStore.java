package cn.jiguang.jmrtc.store;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.jmrtc.settings.RtcEngineInit;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JMRTC SDK's store AppInfoStore (not in the tree): the app key the media app id
 * was fetched for and that app id, kept in the app's shared preferences (in memory before
 * RtcEngineInit.init has given a context).
 */
public final class AppInfoStore {

    private static final String PREFERENCES = "jmrtc_app_info";
    private static final String APP_KEY = "app_key";
    private static final String APP_INFO = "app_info";
    private static final Map<String, String> memory = new HashMap<>();

    private AppInfoStore() {
    }

    public static String getAppKey() {
        return get(APP_KEY);
    }

    public static void setAppKey(String appKey) {
        put(APP_KEY, appKey);
    }

    public static String getAppInfo() {
        return get(APP_INFO);
    }

    public static void setAppInfo(String appInfo) {
        put(APP_INFO, appInfo);
    }

    private static synchronized String get(String key) {
        SharedPreferences preferences = preferences();
        return preferences != null ? preferences.getString(key, null) : memory.get(key);
    }

    private static synchronized void put(String key, String value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    private static SharedPreferences preferences() {
        Context context = RtcEngineInit.getContext();
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
