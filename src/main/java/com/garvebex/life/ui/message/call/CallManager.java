package com.garvebex.life.ui.message.call;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcListener;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.garvebex.life.ui.message.VideoCallReceiveActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The app's side of the video calls. It initialises the call engine at start with its own
 * listener, opens VideoCallReceiveActivity when another user invites this one, hands the call's
 * events to the open call screen on the main thread, and answers, refuses and hangs up for that
 * screen. Outgoing calls are placed by ChatActivity through JMRtcClient itself.
 */
public class CallManager {
    private static final String TAG = "CallManager";
    private static CallManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * The open call screen, or null. Read when an event is delivered, so a screen that has gone
     * in the meantime gets nothing.
     */
    private volatile CallStateListener callListener;

    private CallManager() {
    }

    public static synchronized CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    /**
     * Called once at start, after JMessageClient.init: the engine needs the IM client's context.
     * A second call only hands the engine this listener again.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        JMRtcClient.getInstance().initEngine(rtcListener);
    }

    /**
     * The call screen that gets the call's events; null when it closes.
     */
    public void setCallListener(CallStateListener listener) {
        this.callListener = listener;
    }

    public void acceptCall() {
        JMRtcClient.getInstance().accept(new ResultLog("accept"));
    }

    public void refuseCall() {
        JMRtcClient.getInstance().refuse(new ResultLog("refuse"));
    }

    public void hangUpCall() {
        JMRtcClient.getInstance().hangup(new ResultLog("hangup"));
    }

    /**
     * Opens the incoming-call screen with the inviter's name and the local path of the inviter's
     * avatar ("" when there is none).
     */
    private void showIncomingCall(final UserInfo inviter) {
        inviter.getAvatarFileAsync(new DownloadAvatarCallback() {
            @Override
            public void gotResult(int i, String s, File file) {
                Intent intent = new Intent(context, VideoCallReceiveActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // An empty nickname falls back to the user name, as in the chat screens.
                intent.putExtra("nickname", inviter.getNickname().equals("") ? inviter.getUserName() : inviter.getNickname());
                intent.putExtra("username", inviter.getUserName());
                intent.putExtra("usericon", file != null ? file.getPath() : "");
                context.startActivity(intent);
            }
        });
    }

    /**
     * The engine calls its listener from its own thread as well as the main one; the screens
     * touch their views, so every event goes to them on the main thread.
     */
    private void deliver(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CallStateListener listener = callListener;
                if (listener != null) {
                    event.to(listener);
                }
            }
        });
    }

    private interface Event {
        void to(CallStateListener listener);
    }

    private final JMRtcListener rtcListener = new JMRtcListener() {
        @Override
        public void onEngineInitComplete(int errorCode, String desc) {
            Log.i(TAG, "engine init: " + errorCode + " " + desc);
        }

        @Override
        public void onCallInviteReceived(JMRtcSession callSession) {
            callSession.getInviterUserInfo(new RequestCallback<UserInfo>() {
                @Override
                public void gotResult(int code, String msg, UserInfo inviter) {
                    if (inviter != null) {
                        showIncomingCall(inviter);
                    } else {
                        Log.w(TAG, "invite from an unknown user: " + code + " " + msg);
                    }
                }
            });
        }

        @Override
        public void onCallConnected(JMRtcSession callSession, final SurfaceView localSurfaceView) {
            deliver(listener -> listener.onConnected(localSurfaceView));
        }

        @Override
        public void onCallMemberJoin(final UserInfo joinedUserInfo, final SurfaceView remoteSurfaceView) {
            deliver(listener -> listener.onMemberJoined(joinedUserInfo, remoteSurfaceView));
        }

        @Override
        public void onCallMemberOffline(final UserInfo leavedUserInfo, JMRtcClient.DisconnectReason reason) {
            deliver(listener -> listener.onMemberLeft(leavedUserInfo));
        }

        @Override
        public void onCallDisconnected(JMRtcClient.DisconnectReason reason) {
            deliver(listener -> listener.onDisconnected());
        }

        @Override
        public void onCallError(int errorCode, String desc) {
            Log.w(TAG, "call error: " + errorCode + " " + desc);
        }

        @Override
        public void onPermissionNotGranted(String[] requiredPermissions) {
            Log.w(TAG, "permissions not granted: " + Arrays.toString(requiredPermissions));
        }
    };

    /**
     * Logs what became of an answer, refusal or hang-up; the screens follow the call's events.
     */
    private static class ResultLog extends BasicCallback {
        private final String action;

        ResultLog(String action) {
            this.action = action;
        }

        @Override
        public void gotResult(int code, String msg) {
            if (code != 0) {
                Log.w(TAG, action + " failed: " + code + " " + msg);
            }
        }
    }
}
