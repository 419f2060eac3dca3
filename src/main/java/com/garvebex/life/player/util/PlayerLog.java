package com.garvebex.life.player.util;

import android.util.Log;

/**
 * The video player's log, under the tag "PlayerLog".
 */
public class PlayerLog {

    public static void log(String msg) {
        Log.d("PlayerLog", msg);
    }
}
