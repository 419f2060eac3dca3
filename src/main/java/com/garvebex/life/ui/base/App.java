package com.garvebex.life.ui.base;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garvebex.life.share.ShareManager;
import com.garvebex.life.ui.message.call.CallManager;
import com.garvebex.life.util.UserPrefs;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

/**
 * The application: keeps its context for the code that has none at hand (UserPrefs,
 * PreferenceStore, the presenters) and initialises at start what the screens need.
 */
public class App extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Every image goes through SimpleDraweeView, FrescoImageLoader or share.ImageLoader.
        Fresco.initialize(this);
        // Chat, and the video calls that signal through it.
        JMessageClient.init(this);
        // The call engine, so that another user's call invite opens the incoming-call screen.
        CallManager.getInstance().init(this);
        // WeChat and Weibo: sign-in, shares and WeChat Pay answer through ShareManager; it owns a
        // Handler, so this runs on the main thread.
        ShareManager.getInstance().install(this);
        // The push registration id, sent as dev_token at login (LoginActivity, BindPhoneActivity).
        UserPrefs.getInstance().setRegistrationId(JPushInterface.getRegistrationID(this));
    }
}
