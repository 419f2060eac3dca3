package cn.jiguang.jmrtc.api;

import cn.jiguang.jmrtc.state.CallStateMachine;
import cn.jiguang.jmrtc.log.CallLog;
import cn.jiguang.jmrtc.settings.AppInfoStore;
import cn.jiguang.jmrtc.settings.RtcEngineInit;
import cn.jiguang.jmrtc.signaling.RtcRequestSender;
import cn.jiguang.jmrtc.signaling2.SignalMessages;
import cn.jiguang.jmrtc.signaling2.SignalingMessages;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;
import cn.jpush.im.android.api.jmrtc.JMRtcNotificationEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.HashSet;
import java.util.List;

/**
 * JMRtcClient is a singleton. it can be used to create a rtc call, send invites and receive calls.
 */
public class JMRtcClient {
    private static final String TAG = JMRtcClient.class.getSimpleName();
    // holds the reference of {@code JMRtcClient} instance to implement singleton pattern
    private static JMRtcClient instance;
    /**
     * Null means the engine is not initialized. Public operations read this field into a local
     * once, so a concurrent releaseEngine cannot null it between the check and the use.
     */
    private CallStateMachine stateMachine;

    private JMRtcClient() {
    }

    /**
     * get an instance of the JMRtcClient.
     * 获取JMRtcClient实例，实现单例模式
     *
     * @return the instance of JMRtcClient
     */
    public synchronized static JMRtcClient getInstance() {
        if (instance == null) {
            instance = new JMRtcClient();
        }
        return instance;
    }

    /**
     * initialize the engine. should init engine before make call .
     * 初始化引擎。在发起通话之前需要进行初始化工作。
     */
    public synchronized void initEngine(final JMRtcListener listener) {
        // A first init needs the application context. If there is no context, nothing happens and
        // the listener is dropped. Later calls only swap the listener, so the event receiver is
        // registered once per init/release cycle.
        if (stateMachine == null && JMRTCInternalUse.getApplicationContext() != null) {
            RtcEngineInit.init(JMRTCInternalUse.getApplicationContext());
            stateMachine = new CallStateMachine(JMRTCInternalUse.getApplicationContext(), listener);
            // register Event Receiver. to handle jmessage sdk event.
            JMessageClient.registerEventReceiver(this);
        } else if (stateMachine != null) {
            stateMachine.setListener(listener);
        }
    }

    /**
     * release the engine and its resources.
     * 释放引擎。
     */
    public void releaseEngine() {
        // The receiver is unregistered before teardown so no event reaches a machine being
        // released. Clearing the field lets a later initEngine build a new one.
        if (stateMachine != null) {
            // unregister EventReceiver
            JMessageClient.unRegisterEventReceiver(this);
            stateMachine.releaseEngine();
            stateMachine = null;
        }
    }

    /**
     * 重置引擎内部状态。
     */
    public void reinitEngine() {
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine != null) {
            // Resets call state but keeps the machine and the event registration, unlike
            // releaseEngine.
            stateMachine.shutdown();
        } else {
            CallLog.w(TAG, "reinit engine failed . should init engine first.");
        }
    }

    /**
     * create a invitation and send it to RTC server .
     * 创建Invite信令并发送给服务器
     *
     * @param targetUserInfos invite members（受邀人）
     * @param callback        request callback. notifies whether the invite signal was sent successfully.
     */
    public void invite(final List<UserInfo> targetUserInfos, final BasicCallback callback) {
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine == null) {
            // Every call-control method reports 872106 through the callback when the engine is not
            // initialized.
            JMRTCInternalUse.doCompleteCallBackToUser(callback, 872106, "jmrtc engine have not init yet.");
            return;
        }
        // Passes a null media type. call() rejects a null one before reaching the state machine.
        final CallStateMachine.CallResult result = stateMachine.createInviteMessage(targetUserInfos, null);
        JMSignalingMessage signalingMessage = result.signalingMessage;
        // A null message means the state machine declined the request. Its code and message go
        // straight to the caller and no request is sent.
        if (signalingMessage != null) {
            RtcRequestSender.sendSignalingRequest(signalingMessage, new cn.jpush.im.android.api.callback.RequestCallback<ByteString>() {
                @Override
                public void gotResult(int responseCode, String responseMessage, ByteString o) {
                    // Only a successful response hands the returned payload to the state machine.
                    // The caller's callback runs for every response code.
                    if (responseCode == 0) {
                        JMRtcClient.this.stateMachine.onSignalingWithChannelKey(result.signalingMessage, o);
                    }
                    JMRTCInternalUse.doCompleteCallBackToUser(callback, responseCode, responseMessage);
                }
            });
        } else {
            JMRTCInternalUse.doCompleteCallBackToUser(callback, result.code, result.message);
        }
    }

    /**
     * start a call.
     * 发起通话。
     *
     * @param targetUserInfos 成员信息
     * @param mediaType       audio or video.
     * @param callback        request callback. notifies whether the invite signal was sent successfully.
     */
    public void call(final List<UserInfo> targetUserInfos, final JMSignalingMessage.MediaType mediaType, final BasicCallback callback) {
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine == null) {
            JMRTCInternalUse.doCompleteCallBackToUser(callback, 872106, "jmrtc engine have not init yet.");
            return;
        }
        // Rejected with 871301 before the state machine is asked to build anything.
        if (mediaType == null) {
            JMRTCInternalUse.doCompleteCallBackToUser(callback, 871301, "Invalid parameters.");
            return;
        }

        final CallStateMachine.CallResult result = stateMachine.createInviteMessage(targetUserInfos, mediaType);
        JMSignalingMessage signalingMessage = result.signalingMessage;
        if (signalingMessage != null) {
            RtcRequestSender.sendSignalingRequest(signalingMessage, new cn.jpush.im.android.api.callback.RequestCallback<ByteString>() {
                @Override
                public void gotResult(int responseCode, String responseMessage, ByteString o) {
                    if (responseCode == 0) {
                        JMRtcClient.this.stateMachine.onSignalingWithChannelKey(result.signalingMessage, o);
                    }
                    JMRTCInternalUse.doCompleteCallBackToUser(callback, responseCode, responseMessage);
                }
            });
        } else {
            JMRTCInternalUse.doCompleteCallBackToUser(callback, result.code, result.message);
        }
    }

    /**
     * accept incoming call.
     * 接听来电。
     *
     * @param callback request callback. notifies whether the signal was sent successfully.
     */
    public void accept(final BasicCallback callback) {
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine == null) {
            JMRTCInternalUse.doCompleteCallBackToUser(callback, 872106, "jmrtc engine have not init yet.");
            return;
        }
        final CallStateMachine.CallResult result = stateMachine.accept();
        JMSignalingMessage signalingMessage = result.signalingMessage;
        if (signalingMessage != null) {
            RtcRequestSender.sendSignalingRequest(signalingMessage, new cn.jpush.im.android.api.callback.RequestCallback<ByteString>() {
                @Override
                public void gotResult(int responseCode, String responseMessage, ByteString o) {
                    if (responseCode == 0) {
                        JMRtcClient.this.stateMachine.onSignalingWithChannelKey(result.signalingMessage, o);
                    }
                    JMRTCInternalUse.doCompleteCallBackToUser(callback, responseCode, responseMessage);
                }
            });

        } else {
            JMRTCInternalUse.doCompleteCallBackToUser(callback, result.code, result.message);
        }
    }

    /**
     * refuse incoming call
     * 拒绝通话。
     *
     * @param callback request callback. notifies whether the signal was sent successfully.
     */
    public void refuse(final BasicCallback callback) {
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine == null) {
            JMRTCInternalUse.doCompleteCallBackToUser(callback, 872106, "jmrtc engine have not init yet.");
            return;
        }
        final CallStateMachine.CallResult result = stateMachine.refuse();
        JMSignalingMessage signalingMessage = result.signalingMessage;
        if (signalingMessage != null) {
            RtcRequestSender.sendSignalingRequest(signalingMessage, new cn.jpush.im.android.api.callback.RequestCallback<ByteString>() {
                @Override
                public void gotResult(int responseCode, String responseMessage, ByteString o) {
                    if (responseCode == 0) {
                        JMRtcClient.this.stateMachine.onSignalingWithChannelKey(result.signalingMessage, o);
                    }
                    JMRTCInternalUse.doCompleteCallBackToUser(callback, responseCode, responseMessage);
                }
            });
        } else {
            JMRTCInternalUse.doCompleteCallBackToUser(callback, result.code, result.message);
        }
    }

    /**
     * hang up a call.
     * 在通话过程中挂断
     *
     * @param callback request callback. notifies whether the signal was sent successfully.
     */
    public void hangup(final BasicCallback callback) {
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine == null) {
            JMRTCInternalUse.doCompleteCallBackToUser(callback, 872106, "jmrtc engine have not init yet.");
            return;
        }
        // The state machine builds and sends the hangup itself. This callback only relays the
        // result code.
        stateMachine.sendHangup(new cn.jpush.im.android.api.callback.RequestCallback<ByteString>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, ByteString byteString) {
                JMRTCInternalUse.doCompleteCallBackToUser(callback, responseCode, responseMessage);
            }
        });
    }


    /**
     * get the session.
     * 获取通话对象。
     *
     * @return the session, or null if the engine is not initialized.
     */
    public JMRtcSession getSession() {
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine == null) {
            CallLog.e(TAG, "[getSession] failed. should init engine first.");
            return null;
        }
        return stateMachine.getSession();
    }


    /**
     * enable mic.
     * 打开麦克风。
     *
     * @param enable true to enable your mic, false to disable it.
     */
    public boolean enableAudio(boolean enable) {
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine == null) {
            CallLog.e(TAG, "[enableAudio] failed. should init engine first.");
            return false;
        }
        return stateMachine.setMicMuted(enable);
    }


    /**
     * enable speaker.
     * 切换扬声器。
     *
     * @param enable enable the speaker_phone
     */
    public boolean enableSpeakerphone(boolean enable) {
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine == null) {
            CallLog.e(TAG, "[enableSpeakerphone] failed. should init engine first.");
            return false;
        }
        return stateMachine.setSpeakerOn(enable);
    }


    /**
     * 打开/关闭摄像头视频采集。
     *
     * @param enable open the camera.
     * @return false if the engine is not initialized.
     */
    public boolean enableVideo(boolean enable) {
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine == null) {
            CallLog.e(TAG, "[enableVideo] failed. should init engine first.");
            return false;
        }
        return stateMachine.enableVideo(enable);
    }


    /**
     * switch camera. switching between facing front or facing back.
     *
     * @return false if the engine is not initialized.
     */
    public boolean switchCamera() {
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine == null) {
            CallLog.e(TAG, "[switchCamera] failed. should init engine first.");
            return false;
        }
        return stateMachine.isVideoEnabled();
    }

    /**
     * should call this method when you have already init engine . this method is used to set the video profile.
     * 如果已经初始化引擎后可以通过此方法设置视频采集分辨率;
     *
     * @param videoProfile video profile. {@link VideoProfile#Profile_240P} max 240P. {@link VideoProfile#Profile_360P} max 360P.
     *                     {@link VideoProfile#Profile_480P} max 480P. {@link VideoProfile#Profile_720P} max 720P.
     */
    public void setVideoProfile(VideoProfile videoProfile) {
        // Requires an initialized engine even though the value lives in AppInfoStore. A null
        // profile is logged and ignored.
        if (stateMachine == null) {
            CallLog.e(TAG, "[setVideoProfile] failed. should init engine first.");
            return;
        }
        CallLog.d(TAG, "[setVideoProfile] videoProfile = " + videoProfile);
        if (videoProfile != null) {
            // Stores the numeric profile. For example, Profile_480P is stored as 40.
            AppInfoStore.setVideoProfile(videoProfile.getRealProfile());
        }
    }

    /**
     * get the video profile.
     * 获取当前视频分辨率
     *
     * @return {@link VideoProfile#Profile_240P} max 240P.
     * {@link VideoProfile#Profile_360P} max 360P.
     * {@link VideoProfile#Profile_480P} max 480P.
     * {@link VideoProfile#Profile_720P} max 720P.
     */
    public VideoProfile getVideoProfile() {
        if (stateMachine == null) {
            CallLog.e(TAG, "[getVideoProfile] failed. should init engine first.");
            return null;
        }
        // Maps the stored number back. A value outside 20/30/40/50 gives null.
        return VideoProfile.valueOf(AppInfoStore.getVideoProfile());
    }

    /**
     * handle the login status change event.
     *
     * @param event event LoginStateChangeEvent
     */
    public void onEvent(LoginStateChangeEvent event) {
        CallLog.i(TAG, "[onEvent] login status change event received . username = " + event.getMyInfo().getUserName() + " reason = " + event.getReason());
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine != null) {
            // Any login state change, whatever its reason, forces the current call toward
            // disconnect.
            stateMachine.forceToDisconnecting(0);
        }
    }


    /**
     * handle jmrtc notification event. server send signaling , channelUid notification or other packets through this event.
     *
     * @param event JMRtcNotificationEvent
     */
    public void onEvent(final JMRtcNotificationEvent event) {
        ByteString rtcData = event.getRtcData();
        try {
            // parse rtc data to SessionInfo.
            SignalMessages.SessionInfo sessionInfo = SignalMessages.SessionInfo.parseFrom(rtcData);
            // The sequence field selects the payload kind. 1 is a signaling message and 4 is a
            // channel-uid notification. Every other value is ignored.
            int type = sessionInfo.getSequence();
            switch (type) {
                case 1:
                    onSignalingMessageReceived(sessionInfo);
                    break;
                case 4:
                    onChannelUidNotificationMessageReceived(sessionInfo);
                    break;
                default:
                    break;
            }

        } catch (InvalidProtocolBufferException e) {
            // Data that fails to parse is only printed and never reaches the state machine.
            e.printStackTrace();
        }

    }

    // handle the channelUid notification message.
    private void onChannelUidNotificationMessageReceived(SignalMessages.SessionInfo sessionInfo) {
        SignalingMessages.UserList userListInfo = sessionInfo.getDetail().getExtra();

        // The notification is built in full before the engine check. If the engine was released,
        // it is silently dropped.
        ChannelUidNotification channelUidNotification = new ChannelUidNotification(userListInfo.getSequence());

        for (SignalingMessages.Member member : userListInfo.getMembersList()) {
            channelUidNotification.addMemberInfo(member.getKey(), member.getLevel());
        }
        CallLog.i(TAG, "[onChannelUidNotificationMessageReceived] channelUidNotification event received. notification = " + userListInfo);
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine != null) {
            stateMachine.onChannelUidNotification(channelUidNotification);
        }
    }

    // handle the signaling message.
    private void onSignalingMessageReceived(SignalMessages.SessionInfo sessionInfo) {
        SignalingMessages.Conference conference = sessionInfo.getDetail().getSender();
        // Field mapping: user ids become the inviting set and other ids the joined set. The
        // payload is decoded as UTF-8 into the channel key, the timestamp becomes the channel id,
        // and the conference id becomes the sender uid. Both enums are resolved by wire number.
        JMSignalingMessage jmSignalingMessage = new JMSignalingMessage.Builder()
                .setInvitingUids(new HashSet<>(conference.getUserIdsList()))
                .setJoinedUids(new HashSet<>(conference.getOtherIdsList()))
                .setChannelKey(conference.getPayload().toStringUtf8())
                .setChannelID(conference.getTimestamp())
                .setSignalingType(JMSignalingMessage.SignalingType.valueOf(conference.getAction().getNumber()))
                .setFromUid(conference.getConferenceId())
                .setMediaType(JMSignalingMessage.MediaType.valueOf(conference.getMediaType().getNumber())).build();
        CallLog.i(TAG, "[onSignalingMessageReceived] signaling message event received. event= " + jmSignalingMessage);
        CallStateMachine stateMachine = this.stateMachine;
        if (stateMachine != null) {
            stateMachine.onSignalingMessage(jmSignalingMessage);
        }
    }

    public enum VideoProfile {
        Profile_240P(20),
        Profile_360P(30),
        Profile_480P(40),
        Profile_720P(50);

        private int realProfile;

        VideoProfile(int realProfile) {
            this.realProfile = realProfile;
        }

        public int getRealProfile() {
            return realProfile;
        }

        /**
         * Reverse lookup by stored number, for example 30 gives Profile_360P. This int overload is
         * separate from the generated valueOf(String). Unknown numbers log a warning and return
         * null.
         */
        public static VideoProfile valueOf(int value) {
            switch (value) {
                case 50:
                    return Profile_720P;
                case 40:
                    return Profile_480P;
                case 30:
                    return Profile_360P;
                case 20:
                    return Profile_240P;
                default:
                    CallLog.w(TAG, "unknown profile info. ");
                    break;
            }
            return null;
        }
    }

    public enum DisconnectReason {
        /**
         * Its signaling type is null, so getReason(null) returns offline.
         */
        offline(null),
        hangup(JMSignalingMessage.SignalingType.TYPE_HANGUP),
        refuse(JMSignalingMessage.SignalingType.TYPE_REFUSE),
        cancel(JMSignalingMessage.SignalingType.TYPE_CANCEL),
        busy(JMSignalingMessage.SignalingType.TYPE_BUSY);

        private JMSignalingMessage.SignalingType signalingType;

        DisconnectReason(JMSignalingMessage.SignalingType signalingType) {
            this.signalingType = signalingType;
        }

        /**
         * Compares by identity and returns the first match. A signaling type not listed here
         * returns null.
         */
        public static DisconnectReason getReason(JMSignalingMessage.SignalingType signalingType) {
            for (DisconnectReason disconnectReason : DisconnectReason.values()) {
                if (disconnectReason.signalingType == signalingType) return disconnectReason;
            }
            return null;
        }

    }
}
