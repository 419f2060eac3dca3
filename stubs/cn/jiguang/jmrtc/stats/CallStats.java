package cn.jiguang.jmrtc.stats;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jiguang.jmrtc.signaling.RtcRequestSender;
import cn.jiguang.jmrtc.signaling2.SignalingMessages;

/**
 * Stand-in for the JMRTC SDK's CallStats (not in the tree): times this user's stay in a call's
 * channel and the largest remote video seen, and on leaving sends the usage report
 * (RtcRequestSender.sendReportRequest: media type, channel, seconds, video resolution).
 */
public final class CallStats {

    private static final CallStats INSTANCE = new CallStats();

    private long channelId;
    private long joinedAt;
    private int largestVideoHeight;

    private CallStats() {
    }

    public static CallStats getInstance() {
        return INSTANCE;
    }

    public synchronized void onJoinChannel(long channelId) {
        this.channelId = channelId;
        this.joinedAt = System.currentTimeMillis();
        this.largestVideoHeight = 0;
    }

    /**
     * Sends the report of the stay that ends now; the media type is the current call's.
     */
    public synchronized void onLeaveChannel() {
        if (joinedAt == 0) {
            return;
        }
        int useTime = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        JMRtcSession session = JMRtcClient.getInstance().getSession();
        JMSignalingMessage.MediaType mediaType = session != null && session.getMediaType() != null
                ? session.getMediaType() : JMSignalingMessage.MediaType.AUDIO;
        SignalingMessages.VideoResolution resolution = largestVideoHeight == 0 ? null
                : largestVideoHeight <= 480 ? SignalingMessages.VideoResolution.SD
                : largestVideoHeight <= 720 ? SignalingMessages.VideoResolution.HD
                : SignalingMessages.VideoResolution.HDP;
        RtcRequestSender.sendReportRequest(mediaType, channelId, useTime, resolution, null);
        joinedAt = 0;
    }

    /**
     * A remote user left or turned video off; what was seen of it stays in the report.
     */
    public synchronized void removeRemoteUser(String uid) {
    }

    public synchronized void updateVideoSize(long channelId, String uid, int width, int height) {
        if (channelId == this.channelId) {
            largestVideoHeight = Math.max(largestVideoHeight, Math.min(width, height));
        }
    }
}
