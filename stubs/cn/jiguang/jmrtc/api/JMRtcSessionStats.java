package cn.jiguang.jmrtc.api;

/**
 * Stand-in for the JMRTC SDK's JMRtcSessionStats (not in the tree): what the media engine stand-in
 * reports when it leaves a channel.
 */
public class JMRtcSessionStats {

    private final String channelId;
    private final long durationMillis;

    public JMRtcSessionStats(String channelId, long durationMillis) {
        this.channelId = channelId;
        this.durationMillis = durationMillis;
    }

    @Override
    public String toString() {
        return "JMRtcSessionStats{channelId=" + channelId + ", durationMillis=" + durationMillis + '}';
    }
}
