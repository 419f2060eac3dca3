package cn.jiguang.jmrtc.api;

import android.view.SurfaceView;

import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

/**
 * Stand-in for the JMRTC SDK's JMRtcListener (not in the tree): what the call state machine tells
 * the app. Every method does nothing here; the app overrides the ones it needs. The state machine
 * calls them from its own thread, the member callbacks that look up users from the main thread.
 */
public abstract class JMRtcListener {

    /** Engine init finished: 0, or the error code (872100 ... 872105). */
    public void onEngineInitComplete(int errorCode, String desc) {
    }

    /** This user's invite went out; the call waits for an answer. */
    public void onCallOutgoing(JMRtcSession callSession) {
    }

    /** Another user invites this one. */
    public void onCallInviteReceived(JMRtcSession callSession) {
    }

    /** During a call, {@code fromUserInfo} invited more users. */
    public void onCallOtherUserInvited(UserInfo fromUserInfo, List<UserInfo> invitedUserInfos, JMRtcSession callSession) {
    }

    /** This user joined the call's channel; the view shows the local video. */
    public void onCallConnected(JMRtcSession callSession, SurfaceView localSurfaceView) {
    }

    /** Another user joined the call's channel; the view shows that user's video. */
    public void onCallMemberJoin(UserInfo joinedUserInfo, SurfaceView remoteSurfaceView) {
    }

    /** Another user left the call, for the reason given. */
    public void onCallMemberOffline(UserInfo leavedUserInfo, JMRtcClient.DisconnectReason reason) {
    }

    /** This user's call ended. */
    public void onCallDisconnected(JMRtcClient.DisconnectReason reason) {
    }

    public void onCallError(int errorCode, String desc) {
    }

    /** The engine needs these permissions before it can start. */
    public void onPermissionNotGranted(String[] requiredPermissions) {
    }

    /** Another user turned its video off or on. */
    public void onRemoteVideoMuted(UserInfo remoteUser, boolean isMuted) {
    }
}
