/*
 * Turns call requests into protobuf SessionInfo messages and sends their bytes through
 * JMRTCInternalUse.sendRtcRequest; the caller's callback receives the reply. There are three
 * kinds: a channel-uid request, a usage report and a signaling message. Each is built by its own
 * private method, which sets a distinct sequence value (3, 2 or 1) and puts its payload in a
 * different slot of the Envelope. The public send methods only log and pass the built bytes on.
 */
package cn.jiguang.jmrtc.signaling;

import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jiguang.jmrtc.log.CallLog;
import cn.jiguang.jmrtc.signaling2.SignalMessages;
import cn.jiguang.jmrtc.signaling2.SignalingMessages;
import com.google.protobuf.ByteString;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

public class RtcRequestSender {
    private static final String TAG = "b";

    /**
     * Packs channelUid into priority, channelId into startTime and the local user's uid into
     * endTime of a Session, then wraps it as the envelope payload.
     */
    private static SignalMessages.SessionInfo buildChannelUidRequest(int channelUid, long channelId) {
        SignalMessages.SessionInfo.SessionInfoBuilder sessionInfo =
            SignalMessages.SessionInfo.newBuilder();
        sessionInfo.setSequence(3);
        long myUid = JMRTCInternalUse.getMyUID();
        SignalingMessages.Session session =
            SignalingMessages.Session.newBuilder().setPriority(channelUid).setStartTime(channelId)
                .setEndTime(myUid).buildMessage();
        sessionInfo.setDetail(SignalMessages.Envelope.newBuilder().setPayload(session));
        return sessionInfo.buildChecked();
    }

    /**
     * The media type code goes through MediaType2.forNumber, useTime into channelCount and
     * channelId into bitrate; the resolution is set only for a non-null videoType.
     */
    private static SignalMessages.SessionInfo buildReportRequest(JMSignalingMessage.MediaType type,
        long channelId, int useTime, SignalingMessages.VideoResolution videoType) {
        SignalMessages.SessionInfo.SessionInfoBuilder sessionInfo =
            SignalMessages.SessionInfo.newBuilder();
        sessionInfo.setSequence(2);
        SignalingMessages.Track.TrackBuilder track =
            SignalingMessages.Track.newBuilder()
                .setMediaType(SignalingMessages.MediaType2.forNumber(type.getCode()))
                .setChannelCount(useTime)
                .setBitrate(channelId);
        if (videoType != null) {
            track.setResolution(videoType);
        }
        sessionInfo.setDetail(SignalMessages.Envelope.newBuilder().setReceiver(track));
        return sessionInfo.buildChecked();
    }

    /**
     * Requires the message to have both a media type and a signaling type, since getCode is called
     * on each; the sender uid becomes conferenceId.
     */
    private static SignalMessages.SessionInfo buildSignalingRequest(JMSignalingMessage message) {
        SignalMessages.SessionInfo.SessionInfoBuilder sessionInfo =
            SignalMessages.SessionInfo.newBuilder();
        sessionInfo.setSequence(1);
        SignalingMessages.Conference.ConferenceBuilder conferenceBuilder =
            SignalingMessages.Conference.newBuilder().setConferenceId(message.getFromUid())
                .setMediaType(SignalingMessages.MediaType2.forNumber(message.getMediaType().getCode()));
        conferenceBuilder.setAction(
            SignalingMessages.CallSignal.forNumber(message.getSignalingType().getCode()));
        if (message.getInvitingUids() != null) {
            conferenceBuilder.addAllUserIds(message.getInvitingUids());
        }
        if (message.getJoinedUids() != null) {
            conferenceBuilder.addAllOtherIds(message.getJoinedUids());
        }
        // The channel key travels as its UTF-8 bytes; a null key leaves the payload unset.
        if (message.getChannelKey() != null) {
            conferenceBuilder.setPayload(ByteString.copyFromUtf8(message.getChannelKey()));
        }
        // A channel id of 0 counts as unset, so no timestamp is written.
        if (0 != message.getChannelID()) {
            conferenceBuilder.setTimestamp(message.getChannelID());
        }
        sessionInfo.setDetail(SignalMessages.Envelope.newBuilder().setSender(conferenceBuilder));
        return sessionInfo.buildChecked();

    }

    public static void sendChannelUidRequest(int channelUid, long channelId,
        RequestCallback<ByteString> callback) {
        CallLog.info(TAG, "[sendChannelUidSyncRequest] channelUid = " + channelUid + " channelID = "
            + channelId);
        JMRTCInternalUse.sendRtcRequest(buildChannelUidRequest(channelUid, channelId).toByteString(),
            true, callback);
    }

    public static void sendReportRequest(JMSignalingMessage.MediaType type, long channelId,
        int useTime, SignalingMessages.VideoResolution videoType,
        RequestCallback<ByteString> callback) {
        CallLog.info(TAG, "[sendReportRequest] mediaType = " + type + " channelID = " + channelId
            + " useTime = " + useTime + " video_type = " + videoType);
        // Unlike the other two sends, the report passes false as sendRtcRequest's second argument.
        JMRTCInternalUse.sendRtcRequest(
            buildReportRequest(type, channelId, useTime, videoType).toByteString(), false,
            callback);
    }

    public static void sendSignalingRequest(JMSignalingMessage jmSignalingMessage,
        RequestCallback<ByteString> callback) {
        CallLog.info(TAG, "[sendSignalingReqest] jmSignalingMessage = " + jmSignalingMessage);
        JMRTCInternalUse.sendRtcRequest(buildSignalingRequest(jmSignalingMessage).toByteString(),
            true, callback);
    }

}
