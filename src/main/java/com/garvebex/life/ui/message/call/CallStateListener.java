package com.garvebex.life.ui.message.call;

import android.view.SurfaceView;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * What CallManager tells the open call screen (VideoCallSendActivity or VideoCallReceiveActivity)
 * about its call. Every method runs on the main thread.
 */
public interface CallStateListener {

    /**
     * This user joined the call; the view shows the local video.
     */
    void onConnected(SurfaceView localSurfaceView);

    /**
     * The other user joined the call; the view shows that user's video.
     */
    void onMemberJoined(UserInfo member, SurfaceView remoteSurfaceView);

    /**
     * The other user left the call (hung up, refused, cancelled or went offline).
     */
    void onMemberLeft(UserInfo member);

    /**
     * This user's call has ended.
     */
    void onDisconnected();
}
