package cn.jpush.im.android.api.jmrtc;

import com.google.protobuf.ByteString;

/**
 * Stand-in for the JMessage SDK's JMRtcNotificationEvent (see stubs/cn/jpush/im): call signalling
 * the server relayed to the logged-in user (a SignalMessages.SessionInfo), for JMRtcClient.
 */
public class JMRtcNotificationEvent {

    private final ByteString rtcData;

    public JMRtcNotificationEvent(ByteString rtcData) {
        this.rtcData = rtcData;
    }

    public ByteString getRtcData() {
        return rtcData;
    }
}
