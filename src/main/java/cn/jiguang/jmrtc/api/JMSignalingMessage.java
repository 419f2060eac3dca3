/*
 * Describes one call signaling message: its kind, sender, media type, invited and joined uids,
 * channel key and channel id, plus a reply callback. Instances come from the nested Builder, which
 * copies each of its fields onto a fresh message; after that, only the channel id and key can be
 * changed. The two enums carry integer codes that RtcRequestSender passes to protobuf forNumber
 * lookups. Their valueOf(int) turns a code back into a constant, or null for codes they do not
 * list.
 */
package cn.jiguang.jmrtc.api;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;
import cn.jpush.im.android.api.callback.RequestCallback;

import java.util.Set;

/**
 * When RTC sends message, create it.
 */
public final class JMSignalingMessage {
    /**
     * {@linkplain MediaType #AUDIO Audio}
     * {@linkplain MediaType #VIDEO Video}
     */
    @Expose private MediaType mediaType;
    @Expose private Set<Long> invitingUids;
    @Expose private long channelID;
    @Expose private SignalingType signalingType;
    /**
     * The uid of message sender.
     *
     * @return sender's uid
     */
    @Expose private long fromUid;
    @Expose private Set<Long> joinedUids;
    @Expose private String channelKey;
    private RequestCallback<ByteString> callback;

    public RequestCallback<ByteString> getCallback() {
        return callback;
    }

    public long getChannelID() {
        return channelID;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public long getFromUid() {
        return fromUid;
    }

    public Set<Long> getInvitingUids() {
        return invitingUids;
    }

    public Set<Long> getJoinedUids() {
        return joinedUids;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public SignalingType getSignalingType() {
        return signalingType;
    }

    @Override
    public String toString() {
        return "JMSignalingMessage{"
            + "signalingType="
            + signalingType
            + ", fromUid="
            + fromUid
            + ", invitingUids="
            + invitingUids
            + ", joinedUids="
            + joinedUids
            + ", mediaType="
            + mediaType
            + ", channelKey='"
            + channelKey
            + '\''
            + ", channelID="
            + channelID
            + '}';
    }

    /**
     * Lets a built message take a channel id known only later; RtcRequestSender writes it only
     * when it is non-zero.
     */
    public void updateChannelID(long channelID) {
        this.channelID = channelID;
    }

    public void updateChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public enum MediaType {

        AUDIO(1),
        VIDEO(2);

        private int code;

        MediaType(int code) {
            this.code = code;
        }

        /**
         * Overloads the enum's name-based valueOf: 1 gives AUDIO, 2 gives VIDEO, and any other
         * code gives null, so callers must check for null.
         */
        public static MediaType valueOf(int code) {
            switch (code) {
                case 1:
                    return MediaType.AUDIO;
                case 2:
                    return MediaType.VIDEO;
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }

    public enum SignalingType {
        TYPE_INVITE(1),
        TYPE_RINGING(2),
        TYPE_ACCEPT(3),
        TYPE_BUSY(4),
        TYPE_CANCEL(5),
        TYPE_REFUSE(6),
        TYPE_HANGUP(7)
        ;

        private int code;

        SignalingType(int code) {
            this.code = code;
        }

        /**
         * Codes run 1 to 7 in declaration order; for example, 5 gives TYPE_CANCEL, while 0, 8 or a
         * negative code gives null.
         */
        public static SignalingType valueOf(int code) {
            switch (code) {
                case 1:
                    return SignalingType.TYPE_INVITE;
                case 2:
                    return SignalingType.TYPE_RINGING;
                case 3:
                    return SignalingType.TYPE_ACCEPT;
                case 4:
                    return SignalingType.TYPE_BUSY;
                case 5:
                    return SignalingType.TYPE_CANCEL;
                case 6:
                    return SignalingType.TYPE_REFUSE;
                case 7:
                    return SignalingType.TYPE_HANGUP;
                default:
                    return null;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Unset fields stay at their defaults: null for objects and 0 for fromUid and channelID.
     */
    public static class Builder {
        private SignalingType signalingType;
        private long fromUid;
        private Set<Long> invitingUids;
        private Set<Long> joinedUids;
        private MediaType mediaType;
        private String channelKey;
        private long channelID;
        private RequestCallback<ByteString> callback;

        public JMSignalingMessage build() {
            return buildFrom(new JMSignalingMessage());
        }

        /**
         * Overwrites every field of the given model, nulls included. It shares the Set and
         * callback references rather than copying them.
         */
        JMSignalingMessage buildFrom(JMSignalingMessage model) {
            model.signalingType = this.signalingType;
            model.fromUid = this.fromUid;
            model.invitingUids = this.invitingUids;
            model.joinedUids = this.joinedUids;
            model.mediaType = this.mediaType;
            model.channelKey = this.channelKey;
            model.channelID = this.channelID;
            model.callback = this.callback;
            return model;
        }

        public Builder setCallback(RequestCallback<ByteString> callback) {
            this.callback = callback;
            return this;
        }

        public Builder setChannelID(long channelID) {
            this.channelID = channelID;
            return this;
        }

        public Builder setChannelKey(String channelKey) {
            this.channelKey = channelKey;
            return this;
        }

        public Builder setFromUid(long fromUid) {
            this.fromUid = fromUid;
            return this;
        }

        /**
         * The set is stored as given, so later edits to it show up in any message built from this
         * builder.
         */
        public Builder setInvitingUids(Set<Long> invitingUids) {
            this.invitingUids = invitingUids;
            return this;
        }

        public Builder setJoinedUids(Set<Long> joinedUids) {
            this.joinedUids = joinedUids;
            return this;
        }

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setSignalingType(SignalingType signalingType) {
            this.signalingType = signalingType;
            return this;
        }
    }
}
