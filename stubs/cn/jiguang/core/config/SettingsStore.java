package cn.jiguang.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.api.JCoreInterface;

/**
 * Plain stand-in for the JCore SDK's SettingsStore (not served): JCore's session id and session
 * time, kept in the app's shared preferences, and the app key.
 */
public final class SettingsStore {

    private static final String PREFERENCES = "jcore_settings";

    private SettingsStore() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The stored session id, or "" when there is none. */
    public static String getSessionId(Context context) {
        return preferences(context).getString("session_id", "");
    }

    /** The stored session time (ms), or -1 when there is none. */
    public static long getSessionTime(Context context) {
        return preferences(context).getLong("session_time", -1L);
    }

    /** Stores the session time. */
    public static void put(Context context, long sessionTime) {
        preferences(context).edit().putLong("session_time", sessionTime).apply();
    }

    /** Stores the session id. */
    public static void put(Context context, String sessionId) {
        preferences(context).edit().putString("session_id", sessionId).apply();
    }

    public static String getAppKey(Context context) {
        return JCoreInterface.getAppKey();
    }
}
