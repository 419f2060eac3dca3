package com.garvebex.life.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvebex.life.ui.base.App;

import java.util.HashSet;
import java.util.Set;

/**
 * The voice messages the user has played, by server message id, so their unread marker stays
 * off; kept in the private SharedPreferences file "VoiceReadStore".
 */
public class VoiceReadStore {

    private static VoiceReadStore instance;

    public static synchronized VoiceReadStore getInstance() {
        if (instance == null) {
            instance = new VoiceReadStore();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return App.getAppContext().getSharedPreferences("VoiceReadStore", Context.MODE_PRIVATE);
    }

    public Set<String> getVoiceRead() {
        return preferences().getStringSet("voiceRead", new HashSet<>());
    }

    /**
     * The set SharedPreferences returns must not be changed, so a copy is written back.
     */
    public void addVoiceRead(String messageId) {
        Set<String> read = new HashSet<>(getVoiceRead());
        read.add(messageId);
        preferences().edit().putStringSet("voiceRead", read).commit();
    }
}
