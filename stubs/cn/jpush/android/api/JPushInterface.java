package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * Plain stand-in for the JPush SDK's JPushInterface (the push service, not served): the
 * registration id that names this install to the push service. Made once per install and kept in
 * the stand-in's own preferences file, as the SDK keeps the id its server gave it.
 */
public final class JPushInterface {

    private JPushInterface() {
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("JPushInterface", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            byte[] bytes = new byte[10];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            id = hex.toString();
            sp.edit().putString("registration_id", id).commit();
        }
        return id;
    }
}
