package com.garvebex.life.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvebex.life.ui.base.App;

/**
 * Values of the session and of the screens' hints (sessionid, inviteCodeHint, craftsCoverTips,
 * entersCoverTips) in the private SharedPreferences file "PreferenceStore". A value is read and
 * written as the type of the value or default given: String, Integer, Boolean, Long or Float.
 */
public class PreferenceStore {

    private static SharedPreferences preferences() {
        return App.getAppContext().getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
