package cn.jiguang.jmrtc.settings;

import android.content.Context;

/**
 * Stand-in for the JMRTC SDK's RtcEngineInit (not in the tree): prepares the call settings
 * before the engine starts; here, keeps the application context for the stores of the settings.
 */
public final class RtcEngineInit {

    private static volatile Context context;

    private RtcEngineInit() {
    }

    public static void init(Context context) {
        RtcEngineInit.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context given to init, or null before it.
     */
    public static Context getContext() {
        return context;
    }
}
