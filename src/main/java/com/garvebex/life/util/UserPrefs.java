/*
 * Reads and writes the signed-in user's profile and a few flags in the private SharedPreferences
 * file "MineInfo", under keys such as phone, type, uuid, name, id and RegistrationID. Each method
 * looks the file up again through App.getAppContext, so the App context must be available before
 * any call. The class holds no state of its own. Writes use commit, which saves to disk on the
 * calling thread before it returns.
 */
package com.garvebex.life.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvebex.life.ui.base.App;

public class UserPrefs {
    /**
     * Lazily creates the shared instance; since instances keep no state, any instance behaves the
     * same.
     */
    public static UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    /**
     * Each setter writes a single key in its own commit, while saveUser writes several keys at
     * once.
     */
    public void setType(int type) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("type", type);
        editor.commit();
    }

    public void setPhone(String phone) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone", phone);
        editor.commit();
    }

    /**
     * All four values go through one editor and one commit, so they are written together; the
     * cookie argument is stored under "uuid" and read back by getUuid.
     */
    public void saveUser(String phone, int type, String cookie, String name) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone", phone);
        editor.putInt("type", type);
        editor.putString("uuid", cookie);
        editor.putString("name", name);
        editor.commit();
    }

    public void setGuide(boolean isGuide) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("guide", isGuide);
        editor.commit();
    }

    public boolean isGuide() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        // Defaults to false, so the guide flag counts as unset until setGuide(true) is called.
        return sp.getBoolean("guide", false);
    }

    public void setId(int id) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("id", id);
        editor.commit();
    }

    /**
     * The key "RegistrationID" must keep exactly this case, because getRegistrationId reads the
     * same spelling.
     */
    public void setRegistrationId(String registrationId) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("RegistrationID", registrationId);
        editor.commit();
    }

    public boolean isDynamic() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        // Dynamic, Enterprise and Craftsman all default to true; the disable methods only ever
        // write false, and no method here sets them back to true.
        return sp.getBoolean("Dynamic", true);
    }

    public void setName(String name) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("name", name);
        editor.commit();
    }

    public boolean isEnterprise() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        return sp.getBoolean("Enterprise", true);
    }

    public boolean isCraftsman() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        return sp.getBoolean("Craftsman", true);
    }

    public int getId() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        // -1 means no id has been stored; getType uses the same default.
        return sp.getInt("id", -1);
    }

    public String getName() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        // String values read back as null when they were never written, and the same holds for
        // getRegistrationId and getUuid.
        return sp.getString("name", null);
    }

    public String getRegistrationId() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        return sp.getString("RegistrationID", null);
    }

    public int getType() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        return sp.getInt("type", -1);
    }

    public String getUuid() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        return sp.getString("uuid", null);
    }

    /**
     * Once false is written here, isDynamic returns false from then on.
     */
    public void disableDynamic() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("Dynamic", false);
        editor.commit();
    }

    public void disableEnterprise() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("Enterprise", false);
        editor.commit();
    }

    public void disableCraftsman() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("MineInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("Craftsman", false);
        editor.commit();
    }

    /**
     * The shared instance handed out by getInstance; because the field is public, code can also
     * read it or assign it directly.
     */
    public static UserPrefs instance;

}
