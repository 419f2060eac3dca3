package cn.jiguang.jmrtc.engine;

import android.content.Context;
import android.view.SurfaceView;

import cn.jiguang.jmrtc.api.JMRtcSessionStats;
import cn.jiguang.jmrtc.api.JMSignalingMessage;

/**
 * Stand-in for the JMRTC SDK's RtcEngine (not in the tree): the media engine the call state machine
 * drives (camera, microphone, the call's media channel). Engine uids are decimal strings.
 */
public interface RtcEngine {

    /** What the engine reports to the state machine. */
    interface EngineListener {
        void onJoinChannel(String uid, SurfaceView localView);

        void onMemberJoin(String uid, SurfaceView remoteView);

        void onMemberLeave(String uid);

        void onLeaveChannel(JMRtcSessionStats stats);

        void onRtcStats(JMRtcSessionStats stats);

        void onVideoSizeChanged(String uid, int width, int height, int rotation);

        void onFirstRemoteVideoDecoded(String uid, int width, int height);

        void onError(String uid, String error);

        void onUserMuteVideo(String uid, boolean muted);

        void onConnectionLost();
    }

    boolean init(Context context);

    void setListener(EngineListener listener);

    boolean enableVideo(boolean enable);

    boolean isVideoEnabled();

    boolean setMicMuted(boolean mute);

    boolean setSpeakerOn(boolean speakerOn);

    void joinChannel(String channelKey, String channelId, JMSignalingMessage.MediaType mediaType);

    void leaveChannel();

    void release();
}
