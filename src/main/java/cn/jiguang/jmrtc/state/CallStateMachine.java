/*
 * Drives a single call through uninit, idle, outgoing, incoming, connecting, connected and
 * disconnecting states on the StateMachine's message loop. Signaling from the network and from
 * local actions is posted as code-1 messages, and engine callbacks post code-2 transitions. Each
 * state's processMessage then decides how the shared session changes: its inviting uids, its
 * joined members mapped to engine channel uids, and its channel id and key. The public builders
 * createInviteMessage, accept and refuse only check the state and return a JMSignalingMessage for
 * the caller to send. Within this class the local user's own signaling reaches the machine only
 * through sendHangup or onSignalingWithChannelKey, because onSignalingMessage drops it. Uninit
 * must fetch an app id and init the media engine before any call can start.
 */
package cn.jiguang.jmrtc.state;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.SurfaceView;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.jmrtc.api.ChannelUidNotification;
import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcListener;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jiguang.jmrtc.api.JMRtcSessionStats;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jiguang.jmrtc.engine.AgoraEngine;
import cn.jiguang.jmrtc.engine.RtcEngine;
import cn.jiguang.jmrtc.http.appid.AppIdThread;
import cn.jiguang.jmrtc.log.CallLog;
import cn.jiguang.jmrtc.signaling2.SignalMessages;
import cn.jiguang.jmrtc.signaling2.SignalingMessages;
import cn.jiguang.jmrtc.signaling.RtcRequestSender;
import cn.jiguang.jmrtc.state.State;
import cn.jiguang.jmrtc.state.StateMachine;
import cn.jiguang.jmrtc.stats.CallStats;
import cn.jiguang.jmrtc.store.AppInfoStore;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Message codes: 1 = signaling message, 2 = transition to the state in msg.obj,
// 3 = re-init engine, -1 = state timeout.
public class CallStateMachine extends StateMachine {

    private static final String TAG = "b";

    /**
     * Used only for engine init and the permission checks in UninitState.
     */
    private Context context;
    /**
     * Initial state; its enter starts the app-id fetch and engine init.
     */
    private BaseState uninitState = new UninitState();

    /**
     * Each state is one instance registered once in the constructor. Transition messages carry
     * these instances as msg.obj, and the code compares getCurrentState() against them by
     * identity.
     */
    private BaseState idleState = new IdleState();
    private BaseState outgoingState = new OutgoingState();
    private BaseState incomingState = new IncomingState();
    private BaseState connectingState = new ConnectingState();
    private BaseState connectedState = new ConnectedState();
    private BaseState disconnectingState = new DisconnectingState();

    /**
     * The call in progress. It is created from an invite in idle and dropped by IdleState.enter,
     * so it is null while idle or uninit. Many handlers below dereference it without a null check
     * and are only reached from states entered after it was set.
     */
    private JMRtcSession session;
    /**
     * Set only by a successful initEngine and left null after a failed one; the control methods
     * return false while it is null.
     */
    private RtcEngine engine;
    private JMRtcListener listener;

    /**
     * True from the engine's onJoinChannel until onLeaveChannel or idle entry.
     * DisconnectingState.enter reads it to choose between leaving the channel first and sending
     * the hangup at once.
     */
    private boolean isConnected = false;

    /**
     * Remote surface views whose engine uid could not yet be mapped to an IM uid, keyed by the
     * engine uid as text. onChannelUidNotification delivers and removes them once the mapping
     * arrives.
     */
    private Map<String, SurfaceView> pendingViews = new HashMap<>();

    /**
     * Both must be granted before the engine is created; checkPermissions reports whichever are
     * missing.
     */
    private static final String[] PERMISSIONS = {
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.CAMERA
    };

    /**
     * Result of the synchronized builders. On success code stays 0 and signalingMessage is set; on
     * failure code holds a nonzero error code with a message, and signalingMessage stays null.
     */
    public static class CallResult {
        public int code = 0;
        public String message = "Success";
        public JMSignalingMessage signalingMessage = null;
    }

    /**
     * Attached to the engine only after a successful init. State changes are posted as code-2
     * messages instead of calling transitionTo, so the machine's own handler performs them in
     * queue order.
     */
    private RtcEngine.EngineListener engineListener = new RtcEngine.EngineListener() {
        @Override
        public void onMemberJoin(String uid, SurfaceView surfaceView) {
            CallLog.verbose(TAG, "[onMemberJoin] agora uid = " + uid + " surfaceView = " + surfaceView);
            // The local user is put into joined members when inviting or accepting, so a size
            // above one means another member is present. Only then, and only while connecting, is
            // the call moved to connected.
            Map<Long, Integer> joinedMembers = session.getJoinedMembers();
            if (joinedMembers != null && joinedMembers.size() > 1 && connectingState == getCurrentState()) {
                sendMessage(2, connectedState);
            }
            if (listener != null) {
                // The engine reports its own uid. The IM uid is known only after a channel uid
                // notification filled the joined map; until then the view is parked in
                // pendingViews. Views are parked only when a listener is set.
                Long jMessageUid = findJMessageUid(uid);
                if (null != jMessageUid && 0 != jMessageUid) {
                    JMRTCInternalUse.getUserInfos(
                            Collections.singleton(jMessageUid),
                            new GetUserInfoListCallback() {
                                @Override
                                public void gotResult(int code, String msg, List<UserInfo> list) {
                                    if (code == 0) {
                                        if (list != null && !list.isEmpty()) {
                                            listener.onCallMemberJoin(list.get(0), surfaceView);
                                        }
                                    }
                                }
                            }
                    );
                } else {
                    pendingViews.put(uid, surfaceView);
                }
            }
        }

        @Override
        public void onLeaveChannel(JMRtcSessionStats statsSession) {
            CallLog.debug(TAG, "[onLeaveChannel] stats = " + statsSession.toString());
            CallStats.getInstance().onLeaveChannel();
            // This is the normal way out of disconnecting after a joined call. The pending hangup
            // goes out now that the channel has been left, then the idle transition is posted:
            // the machine's thread may handle that at once, and idle drops the session the hangup
            // is built from.
            sendPendingSignaling();
            sendMessage(2, idleState);
            isConnected = false;
            CallLog.debug(TAG, "send idle transition message to sm.");
        }

        @Override
        public void onRtcStats(JMRtcSessionStats statsSession) {
        }

        @Override
        public void onJoinChannel(String uid, SurfaceView surfaceView) {
            CallLog.debug(TAG, "[onJoinChannel] uid = " + uid + " surfaceView = " + surfaceView);
            CallStats.getInstance().onJoinChannel(session.getChannelId());
            // Reports this channel's engine uid to the server. parseInt requires the engine uid to
            // be decimal text and throws NumberFormatException otherwise.
            RtcRequestSender.sendChannelUidRequest(Integer.parseInt(uid), session.getChannelId(), null);
            // From here DisconnectingState.enter will leave the channel instead of sending the
            // hangup directly.
            isConnected = true;
            if (listener != null) {
                listener.onCallConnected(session, surfaceView);
            }
        }

        @Override
        public void onMemberLeave(String uid) {
            // A member whose IM uid is still unknown stays in the session, but the stats for its
            // engine uid are cleared either way.
            Long jMessageUid = findJMessageUid(uid);
            CallLog.debug(TAG, "[onMemberLeave] agora uid = " + uid + " jmessage uid = " + jMessageUid);
            if (null != jMessageUid && 0 != jMessageUid) {
                removeUidFromSession(jMessageUid, JMRtcClient.DisconnectReason.offline);
            }
            CallStats.getInstance().removeRemoteUser(uid);
        }

        @Override
        public void onVideoSizeChanged(String uid, int width, int height, int rotation) {
            CallLog.debug(TAG, "[onVideoSizeChanged] engine uid = " + uid + " width = " + width + " height = " + height + " rotation = " + rotation);
            // Video-size callbacks that arrive after the session was dropped only log.
            if (session != null) {
                CallStats.getInstance().updateVideoSize(session.getChannelId(), uid, width, height);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(String uid, int width, int height) {
            CallLog.debug(TAG, "[onFirstRemoteVideoDecoded] engine uid = " + uid + " width = " + width + " height = " + height);
            if (session != null) {
                CallStats.getInstance().updateVideoSize(session.getChannelId(), uid, width, height);
            }
        }

        @Override
        public void onError(String uid, String error) {

        }

        @Override
        public void onUserMuteVideo(String uid, boolean muted) {
            // Muting video drops that engine uid's remote stats before the listener is told.
            if (muted) {
                CallStats.getInstance().removeRemoteUser(uid);
            }
            Long jMessageUid = findJMessageUid(uid);
            CallLog.debug(TAG, "[onUserMuteVideo] agora uid = " + uid + " jmessage uid = " + jMessageUid);
            if (null != jMessageUid && 0 != jMessageUid) {
                if (null != listener) {
                    JMRTCInternalUse.getUserInfos(Collections.singleton(jMessageUid), new GetUserInfoListCallback() {
                        @Override
                        public void gotResult(int code, String desc, List<UserInfo> list) {
                            // Unlike onMemberJoin, the lookup result code is not checked here; any
                            // non-empty list is used.
                            if (list != null && !list.isEmpty()) {
                                UserInfo user = list.get(0);
                                if (null != user) {
                                    listener.onRemoteVideoMuted(user, muted);
                                }
                            }
                        }
                    });
                }
            }
        }


        @Override
        public void onConnectionLost() {
            // Disconnecting then leaves the channel if joined. Otherwise it sends a hangup built
            // from the session, because the message being handled is this code-2 transition and
            // not a signaling message, and it goes to idle.
            sendMessage(2, disconnectingState);
        }
    };


    /**
     * All seven states are added without parents, and the machine starts in uninit. start() leads
     * to uninit's enter, which begins the app-id fetch and engine init.
     */
    public CallStateMachine(Context context, JMRtcListener listener) {
        super("JMRtcStateMachine");
        this.context = context;
        this.listener = listener;

        setDebug(false);

        addState(uninitState);
        addState(idleState);
        addState(outgoingState);
        addState(incomingState);
        addState(connectingState);
        addState(connectedState);
        addState(disconnectingState);

        setInitialState(uninitState);

        start();
    }


    /**
     * Removes the local user from the session's inviting uids and joined members before building,
     * so the hangup lists only the remaining participants. This edits the live session when the
     * message is built, not when it is sent. Without a session only the sender and the type are
     * meaningful; the other fields are null or zero.
     */
    private JMSignalingMessage buildHangupMessage(RequestCallback<ByteString> callback) {
        long myUid = JMRTCInternalUse.getMyUID();
        Set<Long> invitingUids = null;
        Set<Long> joinedUids = null;
        JMSignalingMessage.MediaType mediaType = null;
        String channelKey = null;
        long channlID = 0;
        if (session != null) {
            session.removeInvitingUid(myUid);
            invitingUids = session.getInvitingUids();
            session.getJoinedMembers().remove(myUid);
            joinedUids = session.getJoinedMembers().keySet();
            mediaType = session.getMediaType();
            channelKey = session.getChannelKey();
            channlID = session.getChannelId();
        }
        return new JMSignalingMessage.Builder()
                .setFromUid(JMRTCInternalUse.getMyUID())
                .setChannelKey(channelKey)
                .setChannelID(channlID)
                .setMediaType(mediaType)
                .setSignalingType(JMSignalingMessage.SignalingType.TYPE_HANGUP)
                .setInvitingUids(invitingUids)
                .setJoinedUids(joinedUids)
                .setCallback(callback)
                .build();
    }

    /**
     * The two modes are selected by mediaType: non-null starts a new call from idle, and null
     * invites more users into a connected call. Checks run in order and the first failure is
     * returned: 872001 for a wrong state or mode, 871300 when not logged in, 871301 for an empty
     * list or more than ten users, 872005 for inviting oneself, and 872003 for a user already
     * joined. Nothing is sent or posted here.
     */
    public synchronized CallResult createInviteMessage(
            List<UserInfo> userInfos, JMSignalingMessage.MediaType mediaType) {
        CallResult result = new CallResult();
        if (getCurrentState() != idleState &&
                getCurrentState() != connectedState) {
            CallLog.error(TAG, "cannot start call while state not in idle or connected. "
                    + "current state is " + getCurrentStateName());
            result.code = 872001;
            result.message = String.format("can not send %s signaling message . " +
                            "state error. cur state is %s.",
                    JMSignalingMessage.SignalingType.TYPE_INVITE,
                    getCurrentStateName());
            return result;
        }
        // In connected, a non-null mediaType would mean starting a second call, so only null,
        // which adds members, passes.
        if (getCurrentState() == connectedState && mediaType != null) {
            CallLog.error(TAG, "[createInviteSignalingMessage] "
                    + "can not send call signaling message in connected state");
            result.code = 872001;
            result.message =
                    String.format(
                            "can not send %s signaling message . " +
                                    "state error. cur state is %s.",
                            "call",
                            getCurrentStateName());
            return result;
        }
        long myUid = JMRTCInternalUse.getMyUID();
        if (0 == myUid) {
            CallLog.error(TAG, "[createInviteSignalingMessage] send signaling message failed . user not login");
            result.code = 871300;
            result.message = "Have not logged in.";
            return result;
        }
        // Idle always has a null session, so a null mediaType there has no call to add members to.
        if (session == null && mediaType == null) {
            CallLog.error(
                    TAG,
                    "[createInviteSignalingMessage] can not send invite signaling " +
                            "message in idle state");
            result.code = 872001;
            result.message = String.format("can not send %s signaling message . " +
                            "state error. cur state is %s.",
                    JMSignalingMessage.SignalingType.TYPE_INVITE,
                    getCurrentStateName());
            return result;
        }
        // Example: a list of eleven users fails here with 871301, even if every user is valid.
        if (userInfos == null || userInfos.isEmpty() || userInfos.size() > 10) {
            CallLog.error(TAG, "[createInviteSignalingMessage] " +
                    "send invite signaling message failed. invalid parameter");
            result.code = 871301;
            result.message = "Invalid parameters.";
            return result;
        }
        for (UserInfo info : userInfos) {
            if (info.getUserID() == myUid) {
                CallLog.error(TAG, "[createInviteSignalingMessage] " +
                        "send invite signaling message failed. cannot invite yourself.");
                result.code = 872005;
                result.message = "invite failed. cannot invite yourself.";
                return result;
            }
        }
        // The local user is always listed as joined. Example: from idle, inviting users 5 and 6
        // gives inviting {5,6} and joined {me}, with no channel id or key because there is no
        // session yet.
        Set<Long> invitingUids = new HashSet<>();
        Set<Long> joinedUids = new HashSet<>();
        joinedUids.add(JMRTCInternalUse.getMyUID());
        for (UserInfo info : userInfos) {
            long uid = info.getUserID();
            if (session != null && session.getJoinedMembers().containsKey(uid)) {
                CallLog.error(TAG, "[createInviteSignalingMessage] " +
                        "send signaling message failed . user " + info.getUserName() + " is already in chat.");
                result.code = 872003;
                result.message = String.format("invite user failed. user %s is already in chat.", info.getUserName());
                return result;
            }
            invitingUids.add(uid);
        }
        // When adding to a call, the session's current inviting and joined uids are merged in and
        // its media type replaces the null argument. Example: session inviting {7}, joined {me,3},
        // invite 5 gives inviting {5,7} and joined {me,3}.
        if (session != null) {
            invitingUids.addAll(session.getInvitingUids());
            joinedUids.addAll(session.getJoinedMembers().keySet());
            mediaType = session.getMediaType();
        }
        result.signalingMessage = buildSignaling(invitingUids, joinedUids, mediaType, JMSignalingMessage.SignalingType.TYPE_INVITE);
        return result;
    }

    private void notifyError(int code, String message) {
        if (listener != null) {
            listener.onCallError(code, message);
        }
    }

    /**
     * Drops uid from both the inviting and joined sets. The listener is told only when something
     * was actually removed, so a second hangup from the same user is silent. The notification
     * waits for the asynchronous user-info lookup and is skipped when the lookup fails or finds no
     * user. The session must be non-null.
     */
    private void removeUidFromSession(
            long uid, final JMRtcClient.DisconnectReason reason) {
        CallLog.debug(TAG, "[removeUidFromUidsInCallSession], fromUid = " + uid +
                " reason = " + reason
                + " invitingUids = " + session.getInvitingUids()
                + " joinedUids = " + session.getJoinedMembers());
        boolean removedFromInvitingUids = session.removeInvitingUid(uid);
        boolean removedFromJoinedUids = null
                != session.getJoinedMembers().remove(uid);
        CallLog.debug(TAG, "[removeUidFromUidsInCallSession] removedFromInvitingUids = " +
                removedFromInvitingUids + "removedFromJoinedUids = " + removedFromJoinedUids
                + " call session = " + session);
        if (removedFromInvitingUids || removedFromJoinedUids) {
            if (listener != null) {
                JMRTCInternalUse.getUserInfos(
                        Collections.singleton(uid),
                        new GetUserInfoListCallback() {
                            @Override
                            public void gotResult(int code, String msg, List<UserInfo> userInfos) {
                                if (code == 0) {
                                    if (userInfos != null && !userInfos.isEmpty()) {
                                        listener.onCallMemberOffline(
                                                userInfos.get(0), reason);
                                    }
                                }
                            }
                        }
                );
            }
        }
    }


    /**
     * The local user's messages are dropped here. Within this class its own signaling is posted
     * only by sendHangup and onSignalingWithChannelKey.
     */
    public void onSignalingMessage(JMSignalingMessage signalingMessage) {
        if (JMRTCInternalUse.getMyUID() == signalingMessage.getFromUid()) {
            CallLog.debug(TAG, "[onEvent]received a signaling message from my self . abort it");
            return;
        }
        sendMessage(1, signalingMessage);
    }

    /**
     * Rejected through the callback with 872001 in uninit or idle, and with 871300 when not logged
     * in. Otherwise the hangup is built now, removing the local user from the session, and posted
     * as code 1. A call state that sees it from the local user moves to disconnecting, and
     * sendPendingSignaling there sends this same message with its callback.
     */
    public void sendHangup(final RequestCallback<ByteString> callback) {
        if (getCurrentState() == uninitState || getCurrentState() == idleState) {
            CallLog.error(TAG, "cannot send hangup request while state in uninit or idle. "
                    + "current state is " + getCurrentStateName());
            JMRTCInternalUse.doCompleteCallBackToUser(callback, 872001, String.format(
                    "can not send %s signaling message . state error. cur state is %s.",
                    JMSignalingMessage.SignalingType.TYPE_HANGUP,
                    getCurrentStateName()));
            return;
        }
        long myUid = JMRTCInternalUse.getMyUID();
        if (0 == myUid) {
            CallLog.error(TAG, "[sendHangupSignalingMessage] send signaling message failed . myUid is 0");
            JMRTCInternalUse.doCompleteCallBackToUser(callback, 871300, "Have not logged in.");
            return;
        }
        sendMessage(1, buildHangupMessage(callback));
    }

    /**
     * Posts the -1 timeout message. Each timed state's exit calls removeTimeout, so a timer left
     * over from a previous state does not fire in the next one.
     */
    private void sendDelayedEvent(long delay) {
        sendMessageDelayed(-1, delay);
    }

    /**
     * Only uids not already being invited count as new, so a repeated invite changes nothing.
     * Example: session inviting {5}, message inviting {5,8}: the new uid is 8, and the session's
     * inviting set becomes {5,8}.
     */
    private void onInviteDuringCall(final JMSignalingMessage signalingMessage) {
        CallLog.debug(TAG, "[inviteReceivedDuringCall]. signalingMessage = "
                + signalingMessage + " curState = " + getCurrentStateName());
        List<Long> uidsInReceivedSignalMessage = new ArrayList<>(signalingMessage.getInvitingUids());
        uidsInReceivedSignalMessage.removeAll(session.getInvitingUids());
        if (!uidsInReceivedSignalMessage.isEmpty()) {
            updateUidsInSession(signalingMessage);
            if (listener != null) {
                final List<Long> newInvitingUids = uidsInReceivedSignalMessage;
                // The sender is fetched together with the new uids, so the callback can read both
                // from the cache.
                Set<Long> uidsToFetch = new HashSet<>(newInvitingUids);
                uidsToFetch.add(signalingMessage.getFromUid());
                JMRTCInternalUse.getUserInfos(uidsToFetch, new
                        GetUserInfoListCallback() {
                            @Override
                            public void gotResult(int code, String desc, List<UserInfo> list) {
                                if (code == 0) {
                                    UserInfo fromUserInfo = null;
                                    List<UserInfo> userInfos = JMRTCInternalUse.getUserInfosFromCache(
                                            Collections.singleton(signalingMessage.getFromUid()));
                                    if (userInfos != null && !userInfos.isEmpty()) {
                                        fromUserInfo = userInfos.get(0);
                                    }
                                    List<UserInfo> invitingUserInfos = JMRTCInternalUse.getUserInfosFromCache(newInvitingUids);
                                    // An invite made by the local user can still reach here
                                    // through onSignalingWithChannelKey, and the listener is not
                                    // told about it.
                                    if (signalingMessage.getFromUid() != JMRTCInternalUse.getMyUID()) {
                                        listener.onCallOtherUserInvited(fromUserInfo, invitingUserInfos, session);
                                    }
                                } else {
                                    CallLog.warn(TAG, "[inviteReceivedDuringCall] get userinfo failed. can not invoke callback");
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * The inviting uids are replaced by a copy of the message's set, while the joined uids are
     * handed to addJoinedMembers rather than replaced.
     */
    private void updateUidsInSession(final JMSignalingMessage signalingMessage) {
        CallLog.debug(TAG, "[updateUidsInCallSession] invitingUids in callSession - "
                + session.getInvitingUids()
                + " joinedMembers in callSession - "
                + session.getJoinedMembers()
                + " received signaling message - "
                + signalingMessage);
        session.setInvitingUids(new HashSet<Long>(signalingMessage.getInvitingUids()));
        session.addJoinedMembers(signalingMessage.getJoinedUids());
    }


    /**
     * Posts code 3. UninitState handles it by starting engine init when no engine exists.
     */
    public void shutdown() {
        sendMessage(3);
    }

    /**
     * These four controls forward to the engine and return false while it is null, that is, before
     * a successful init or after a failed one.
     */
    public boolean enableVideo(boolean enableVideo) {
        if (engine != null) {
            return engine.enableVideo(enableVideo);
        } else {
            CallLog.error(TAG, "[enableVideo] failed. engine not init .");
            return false;
        }
    }

    public boolean setMicMuted(boolean mute) {
        if (engine != null) {
            return engine.setMicMuted(mute);
        } else {
            CallLog.error(TAG, "[enableVideo] failed. engine not init .");
            return false;
        }
    }

    public boolean setSpeakerOn(boolean enable) {
        if (engine != null) {
            return engine.setSpeakerOn(enable);
        } else {
            CallLog.error(TAG, "[enableVideo] failed. engine not init .");
            return false;
        }
    }

    public boolean isVideoEnabled() {
        if (engine != null) {
            return engine.isVideoEnabled();
        } else {
            CallLog.error(TAG, "[enableVideo] failed. engine not init .");
            return false;
        }
    }

    /**
     * The channel key and id come from the session when one exists. A fresh invite from idle has
     * no session, so its message carries no channel yet.
     */
    private JMSignalingMessage buildSignaling(Set<Long> invitingUids,
                                              Set<Long> joinedUids,
                                              JMSignalingMessage.MediaType mediaType,
                                              JMSignalingMessage.SignalingType type) {
        JMSignalingMessage.Builder builder = new JMSignalingMessage.Builder()
                .setFromUid(JMRTCInternalUse.getMyUID())
                .setMediaType(mediaType)
                .setSignalingType(type)
                .setInvitingUids(invitingUids)
                .setJoinedUids(joinedUids);
        if (session != null) {
            builder.setChannelKey(session.getChannelKey()).setChannelID(session.getChannelId());
        }
        return builder.build();
    }

    /**
     * Clears any queued -1 message, whichever state posted it.
     */
    private void removeTimeout() {
        removeMessages(-1);
    }

    /**
     * Copies the channel id and key from an accept message. Connecting joins with exactly these
     * values, so they must be set before the transition to connecting.
     */
    private void updateChannelIdInSession(final JMSignalingMessage signalingMessage) {
        CallLog.debug(TAG, "[updateChannelIDInCallSession] channelId in session - "
                + session.getChannelId()
                + " channelKey in callSession - "
                + session.getChannelKey()
                + " received signaling message - "
                + signalingMessage);
        session.setChannelId(signalingMessage.getChannelID());
        session.setChannelKey(signalingMessage.getChannelKey());
    }

    /**
     * Returns null for null or non-invite input. The role is inviter when the local user sent the
     * invite, which is also the case in which idle moves to outgoing.
     */
    private JMRtcSession createCallSession(final JMSignalingMessage inviteSignalingMessage) {
        if (inviteSignalingMessage == null ||
                JMSignalingMessage.SignalingType.TYPE_INVITE != inviteSignalingMessage.getSignalingType()) {
            CallLog.warn(TAG, "can not create a call session object from a non-inviting signaling message");
            return null;
        }
        CallLog.debug(TAG, "[createCallSessionWithInviteSignaling]. inviteSignalingMessage = " + inviteSignalingMessage);
        // The inviting uids are copied into a new set, so later edits to the session's inviting
        // set do not write into the message.
        JMRtcSession callSession = new JMRtcSession(
                new HashSet<>(inviteSignalingMessage.getInvitingUids()), listener);
        callSession.setInviterUid(inviteSignalingMessage.getFromUid());
        callSession.setJoinedMembers(inviteSignalingMessage.getJoinedUids());
        callSession.setMediaType(inviteSignalingMessage.getMediaType());
        callSession.setChannelId(inviteSignalingMessage.getChannelID());
        callSession.setChannelKey(inviteSignalingMessage.getChannelKey());
        callSession.setSessionRole(JMRTCInternalUse.getMyUID() ==
                inviteSignalingMessage.getFromUid() ? JMRtcSession.SessionRole.inviter :
                JMRtcSession.SessionRole.invited);
        return callSession;
    }

    /**
     * A message is rejected when a session exists and the message's channel id differs, except for
     * busy, which passes whatever its channel. A foreign invite rejected this way is answered with
     * busy. Example: invite inviting {5,6,7}, session inviting {6}, joined {7}: busy goes out
     * listing inviting {5}.
     */
    private boolean checkSignalingLegal(final JMSignalingMessage signalingMessage) {
        CallLog.info(TAG, "[preSignalingMessageProcessCheck] cur session = " + session);
        boolean isInvite =
                JMSignalingMessage.SignalingType.TYPE_INVITE == signalingMessage.getSignalingType();
        boolean isBusy =
                JMSignalingMessage.SignalingType.TYPE_BUSY == signalingMessage.getSignalingType();
        boolean isLegal = true;
        if (session != null && !isBusy && session.getChannelId() != signalingMessage.getChannelID()) {
            isLegal = false;
        }
        if (!isLegal && isInvite) {
            Set<Long> invitedLongs = new LinkedHashSet<>(signalingMessage.getInvitingUids());
            invitedLongs.removeAll(session.getInvitingUids());
            invitedLongs.removeAll(session.getJoinedMembers().keySet());
            // Built by sendSignaling, so the busy reply carries the current session's channel id
            // and key, not those of the rejected invite.
            sendSignaling(invitedLongs,
                    signalingMessage.getJoinedUids(),
                    signalingMessage.getMediaType(),
                    JMSignalingMessage.SignalingType.TYPE_BUSY);
        }
        CallLog.verbose(TAG, "[preSignalingMessageProcessCheck] isLegal = " + isLegal
                + " signaling = " + signalingMessage);
        return isLegal;
    }


    /**
     * Builds a message the same way as buildSignaling but sends it at once with no callback. It is
     * used for busy replies and timeout cancels.
     */
    private void sendSignaling(Set<Long> invitingUids,
                               Set<Long> joinedUids,
                               JMSignalingMessage.MediaType mediaType,
                               JMSignalingMessage.SignalingType type) {
        JMSignalingMessage.Builder builder = new JMSignalingMessage.Builder()
                .setFromUid(JMRTCInternalUse.getMyUID())
                .setMediaType(mediaType)
                .setSignalingType(type)
                .setInvitingUids(invitingUids)
                .setJoinedUids(joinedUids);
        if (session != null) {
            builder.setChannelKey(session.getChannelKey()).setChannelID(session.getChannelId());
        }
        JMSignalingMessage signalingMessage = builder.build();
        RtcRequestSender.sendSignalingRequest(signalingMessage, null);
    }

    /**
     * When the message being handled is code 1 (the local signaling that led to disconnecting), it
     * is sent unchanged with its callback. Otherwise, for example after a code-2 transition from
     * onConnectionLost or forceToDisconnecting, a hangup without a callback is built from the
     * current session.
     */
    private void sendPendingSignaling() {
        Message msg = getCurrentMessage();
        JMSignalingMessage signalingMessage = null;
        RequestCallback<ByteString> callback = null;
        if (msg != null &&
                1 == msg.what) {
            signalingMessage = (JMSignalingMessage) (msg.obj);
            callback = signalingMessage.getCallback();
        } else {
            signalingMessage = buildHangupMessage(null);
        }
        RtcRequestSender.sendSignalingRequest(
                signalingMessage, callback);
    }

    /**
     * Linear search of joined members for the entry whose channel uid, as text, equals the engine
     * uid. Entries not yet filled by onChannelUidNotification hold null and are skipped, and null
     * is returned when nothing matches. Example: joined {42 -> 1001} with engine uid "1001" gives
     * 42. The session must be non-null.
     */
    private Long findJMessageUid(String balaUid) {
        Set<Map.Entry<Long, Integer>> entrySet = session.getJoinedMembers().entrySet();
        CallLog.debug(TAG, "find jmessage uid from joinedMembers . entry set = "
                + entrySet + " agora uid = " + balaUid);
        for (Map.Entry<Long, Integer> entry : entrySet) {
            if (entry.getValue() != null && String.valueOf(entry.getValue()).equals(balaUid)) {
                return entry.getKey();
            }
        }
        return null;
    }


    /**
     * The sender conference's timestamp becomes the channel id, and its payload read as UTF-8
     * becomes the channel key. If parsing fails, the stack trace is printed and the message is
     * still posted with the channel values it already had. There is no sender check, so the local
     * user's own messages are posted too.
     */
    public void onSignalingWithChannelKey(JMSignalingMessage message, ByteString sessionInfo) {
        try {
            SignalMessages.SessionInfo info = SignalMessages.SessionInfo.parseFrom(sessionInfo);
            SignalingMessages.Conference conference = info.getDetail().getSender();
            message.updateChannelID(conference.getTimestamp());
            message.updateChannelKey(conference.getPayload().toStringUtf8());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        sendMessage(1, message);
    }

    /**
     * Waits for the engine. It handles only a transition to idle and a code-3 reinit while no
     * engine exists.
     */
    private class UninitState extends BaseState {

        /**
         * Prevents a second app-id fetch from starting while one is in flight. It is reset only in
         * the fetch callback, after the listener has been told the result.
         */
        boolean initStarted = false;

        @Override
        public String getName() {
            return "uninit";
        }

        @Override
        public boolean processMessage(Message msg) {
            boolean isIdleMsg = false;
            // A transition to any other state is not accepted here, so the machine cannot reach a
            // call state before init posts the move to idle.
            if (2 == msg.what) {
                isIdleMsg = (msg.obj != null && msg.obj instanceof IdleState);
                if (isIdleMsg) {
                    CallLog.debug(TAG, "[processMessage] received a transit to idle msg in uninit state.");
                    transitionTo((State) msg.obj);
                    return true;
                }
            }
            if (3 == msg.what && engine == null) {
                CallLog.info(TAG, "reinit engine");
                initEngineOnce();
                return true;
            } else {
                CallLog.warn(TAG, "receive a message in " +
                        getCurrentStateName() + ". just abort it . msg what is " + msg.what);
                if (listener != null) {
                    listener.onCallError(
                            872004,
                            "received a signaling message but engine not init yet. should init engine first.");
                }
            }
            return false;
        }

        @Override
        public void enter() {
            super.enter();
            initEngineOnce();
        }


        private class EngineInitResult {
            int code = 0;
            String message = "ok";
        }

        /**
         * On success the app id is cached and a transition to idle is posted. In every case the
         * listener gets onEngineInitComplete with the result. A nonzero fetch code takes priority;
         * otherwise the code is 872101 or 872105 from initEngine.
         */
        private synchronized void initEngineOnce() {
            if (!initStarted) {
                initStarted = true;
                fetchAppInfo(
                        new RequestCallback<String>() {
                            @Override
                            public void gotResult(int i, String s, String s2) {
                                onAppIdFetched(i, s, s2);
                            }

                            public void onAppIdFetched(int code, String desc, String appid) {
                                CallLog.info(TAG, "[fetchAgoraAppid] respCode = " + code + " respMsg = " +
                                        desc + " info = " + appid);
                                EngineInitResult engineInitResult = new EngineInitResult();
                                if (!TextUtils.isEmpty(appid) && initEngine(appid, engineInitResult)) {
                                    CallLog.info(TAG, "[initEngine] jmrtc engine init success.");
                                    AppInfoStore.setAppInfo(appid);
                                    sendMessage(2, idleState);
                                } else if (code != 0) {
                                    engineInitResult.code = code;
                                    engineInitResult.message = desc;
                                }
                                if (listener != null) {
                                    listener.onEngineInitComplete(
                                            engineInitResult.code, engineInitResult.message);
                                }
                                // Reset after reporting, so a later code-3 message can retry init.
                                initStarted = false;
                            }
                        });
            }
        }

        /**
         * The result always arrives through the callback. It comes back synchronously with 872100
         * when the appkey is empty, or with the cached info when that is present and the key is
         * unchanged. Otherwise it comes from AppIdThread after the fetch.
         */
        private void fetchAppInfo(RequestCallback<String> callback) {
            String appkey = JCoreInterface.getAppKey();
            boolean isEmptyInfo = false;
            boolean isAppkeyChange = false;
            if (TextUtils.isEmpty(appkey)) {
                if (callback != null) {
                    callback.gotResult(872100, "jmrtc engine init failed. appkey is empty.", null);
                }
                return;
            } else {
                // Appkeys are compared ignoring case. A changed key is stored right away and
                // clears the cached app info, which forces a fetch.
                if (!appkey.equalsIgnoreCase(AppInfoStore.getAppKey())) {
                    AppInfoStore.setAppKey(appkey);
                    AppInfoStore.setAppInfo("");
                    isAppkeyChange = true;
                }
                isEmptyInfo = TextUtils.isEmpty(AppInfoStore.getAppInfo());
            }
            CallLog.debug(TAG, "[fetchInfo] isAppkeyChange = " + isAppkeyChange + " isInfoEmpty = " + isEmptyInfo);
            if (isEmptyInfo || isAppkeyChange) {
                new AppIdThread(callback).start();
            } else {
                if (callback != null) {
                    callback.gotResult(0, "ok", AppInfoStore.getAppInfo());
                }
            }
        }


        /**
         * Creates the engine only when both permissions are granted. If engine init fails the
         * field goes back to null and no transition to idle follows, and the listener is attached
         * only after init succeeds. Missing permissions give 872105 and are also passed to
         * onPermissionNotGranted.
         */
        private boolean initEngine(String appkey, EngineInitResult engineInitResult) {
            boolean result = false;
            String[] permissionsNotGranted = checkPermissions(PERMISSIONS);
            if (permissionsNotGranted.length == 0) {
                engine = new AgoraEngine(appkey);
                result = engine.init(CallStateMachine.this.context);
                if (result) {
                    engine.setListener(engineListener);
                } else {
                    engine = null;
                    engineInitResult.code = 872101;
                    engineInitResult.message =
                            "jmrtc engine init failed. due to some error occurs . see logcat " +
                                    "for more detail.";
                    CallLog.error(TAG, "JMRTC engine init failed . ");
                }
            } else {
                CallLog.error(TAG, "engine init failed . required permission not granted. ");
                engineInitResult.code = 872105;
                engineInitResult.message =
                        "jmrtc engine init failed. due to required permission not granted.";
                if (listener != null) {
                    listener.onPermissionNotGranted(permissionsNotGranted);
                }
            }
            return result;
        }

        /**
         * Checks each permission for this process's pid and uid. It returns the missing ones in
         * input order; an empty array means all are granted.
         */
        private String[] checkPermissions(String[] permissions) {
            List<String> permissionsNotGranted = new ArrayList<>();
            for (String permission : permissions) {
                CallLog.info(TAG, "checkSelfPermission " + permission);
                int ret = context.checkPermission(permission, Process.myPid(), Process.myUid());
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    CallLog.error(TAG, "[checkSelfPermission] permission not granted . permission = " +
                            permission);
                    permissionsNotGranted.add(permission);
                }
                CallLog.info(TAG, "checkSelfPermission  permissionsNotGranted = " +
                        permissionsNotGranted);
            }
            return permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]);
        }
    }

    /**
     * No session exists here; an invite is the only signaling that leaves this state, and it
     * creates the session.
     */
    private class IdleState extends BaseState {
        @Override
        public String getName() {
            return "idle";
        }

        @Override
        public boolean processMessage(Message msg) {
            CallLog.debug(TAG, "processMessage invoked . cur state = " +
                    getCurrentState()
                    + " msg.what = "
                    + msg.what
                    + " msg.obj = "
                    + msg.obj);
            // Only code-1 messages are handled here; a code-2 transition such as
            // forceToDisconnecting's falls through to return false.
            if (msg.obj == null) {
                CallLog.warn(TAG, "msg.obj is null when receive a signaling message. cur state = "
                        + getCurrentState()
                        + " msg.what = "
                        + msg.what);
                return false;
            }
            boolean isSignalEvent = 1 == msg.what;
            if (isSignalEvent) {
                JMSignalingMessage signalingMessage = (JMSignalingMessage) msg.obj;
                if (JMSignalingMessage.SignalingType.TYPE_INVITE ==
                        signalingMessage.getSignalingType()) {
                    session = createCallSession(signalingMessage);
                    // The sender decides the direction. The local user's own invite, which can
                    // only arrive through onSignalingWithChannelKey, leads to outgoing; anyone
                    // else's leads to incoming.
                    if (JMRTCInternalUse.getMyUID() == signalingMessage.getFromUid()) {
                        transitionTo(outgoingState);
                    } else {
                        transitionTo(incomingState);
                    }
                    return true;
                } else {
                    CallLog.warn(TAG, "received a unSupport message at state "
                            + this + " msg = " + msg.what);
                    return false;
                }
            }
            return false;
        }

        /**
         * Every return to idle ends the previous call here: the session is quit and dropped, and
         * the connected flag is cleared.
         */
        @Override
        public void enter() {
            super.enter();
            if (null != session) {
                session.quit();
                session = null;
            }
            isConnected = false;
        }
    }

    /**
     * Handles the live call. Transitions are applied directly, and signaling must pass
     * checkSignalingLegal, so messages for another channel are dropped and foreign invites get a
     * busy reply.
     */
    private class ConnectedState extends BaseState {

        @Override
        public String getName() {
            return "connected";
        }

        @Override
        public boolean processMessage(Message msg) {
            CallLog.debug(TAG, "processMessage invoked . cur state = " +
                    getCurrentStateName()
                    + " msg.what = "
                    + msg.what
                    + " msg.obj = "
                    + msg.obj);
            if (msg.obj == null) {
                CallLog.warn(TAG, "msg.obj is null when receive a signaling message. cur state = "
                        + getCurrentStateName()
                        + " msg.what = "
                        + msg.what);
                return false;
            }

            if (2 == msg.what) {
                transitionTo((State) msg.obj);
                return true;
            } else if (1 == msg.what) {
                JMSignalingMessage signalingMessage = (JMSignalingMessage) msg.obj;
                if (!checkSignalingLegal(signalingMessage)) {
                    return false;
                }

                switch (signalingMessage.getSignalingType()) {
                    case TYPE_RINGING:
                        CallLog.info(TAG, "[IncomingState] ringing signaling is ignored in this version");
                        break;
                    // An accept from a newly invited user only updates membership, because the
                    // call is already connected.
                    case TYPE_ACCEPT:
                        updateUidsInSession(signalingMessage);
                        break;
                    case TYPE_INVITE:
                        onInviteDuringCall(signalingMessage);
                        break;
                    case TYPE_REFUSE:
                    case TYPE_CANCEL:
                    case TYPE_BUSY:
                    case TYPE_HANGUP:
                        // When the local user ends the call, the machine moves to disconnecting,
                        // which sends this message. When another user ends it, only that user is
                        // removed from the session.
                        if (JMRTCInternalUse.getMyUID() == signalingMessage.getFromUid()) {
                            transitionTo(disconnectingState);
                        } else {
                            removeUidFromSession(signalingMessage.getFromUid(),
                                    JMRtcClient.DisconnectReason.getReason(signalingMessage.getSignalingType()));
                        }
                        break;
                    default:
                        CallLog.warn(TAG, "received a unSupport message at state "
                                + this + " msg = " + msg.what);
                        return false;
                }

            }
            return true;
        }
    }

    /**
     * Tears the call down, with a 20-second timeout bounding the wait for the engine to leave the
     * channel.
     */
    private class DisconnectingState extends BaseState {

        @Override
        public String getName() {
            return "disconnecting";
        }

        @Override
        public boolean processMessage(Message msg) {
            // Unhandled messages other than transitions are only logged, so late signaling does
            // not move the call.
            boolean isProcessed = super.processMessage(msg);
            if (!isProcessed) {
                boolean isTransition = 2 == msg.what;
                if (isTransition) {
                    transitionTo((State) msg.obj);
                    return true;
                } else {
                    CallLog.verbose(TAG, "[Disconnecting] ignore all message when disconnecting. msg = " + msg.obj);
                }
            }
            return isProcessed;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            notifyError(
                    872002,
                    String.format("state time out. cur state is %s. " +
                            "will return to idle state immediately.", getCurrentStateName())
            );
            sendPendingSignaling();
            transitionTo(idleState);
        }

        @Override
        public void enter() {
            super.enter();
            // The timer is posted before the branch. On the not-connected path the immediate move
            // to idle runs exit, which removes the timer again.
            sendDelayedEvent(20000L);
            CallLog.debug(TAG, "[DisconnectingState] enter. isConnected flag = " + isConnected);
            // When joined, the hangup waits for onLeaveChannel; otherwise it goes out now.
            // Example: hanging up while still outgoing leaves isConnected false, so the hangup
            // with the caller's callback is sent at once and the machine goes straight to idle.
            if (isConnected) {
                engine.leaveChannel();
            } else {
                sendPendingSignaling();
                transitionTo(idleState);
            }
        }

        @Override
        public void exit() {
            super.exit();
            removeTimeout();
            // The reason comes from the signaling type of the message being handled on exit and
            // falls back to hangup for transitions and timeouts. Example: a local refuse exits
            // through the not-connected path while the refuse is still the current message, so its
            // type gives the reason. The idle transition posted by onLeaveChannel gives hangup.
            if (listener != null) {
                JMRtcClient.DisconnectReason reason = JMRtcClient.DisconnectReason.hangup;
                Message latestMsg = getCurrentMessage();
                if (latestMsg != null && 1 == latestMsg.what) {
                    reason = JMRtcClient.DisconnectReason.getReason(
                            ((JMSignalingMessage) (latestMsg.obj)).getSignalingType());
                }
                listener.onCallDisconnected(reason);
            }
        }
    }

    /**
     * Joins the media channel on entry and waits up to 30 seconds. The move to connected is posted
     * by onMemberJoin once another member appears.
     */
    private class ConnectingState extends BaseState {

        @Override
        public String getName() {
            return "connecting";
        }

        @Override
        public boolean processMessage(Message msg) {
            boolean isProcessed = super.processMessage(msg);
            if (!isProcessed) {
                if (msg.obj == null) {
                    CallLog.warn(TAG, "msg.obj is null when receive a signaling message. cur state = "
                            + getCurrentStateName()
                            + " msg.what = "
                            + msg.what);
                    return false;
                }

                boolean isTransition = 2 == msg.what;
                if (isTransition) {
                    transitionTo((State) msg.obj);
                    return true;
                } else {
                    JMSignalingMessage signalingMessage = (JMSignalingMessage) msg.obj;
                    if (!checkSignalingLegal(signalingMessage)) {
                        return false;
                    }
                    boolean isReceivedSignal = 1 == msg.what;
                    if (isReceivedSignal) {
                        switch (signalingMessage.getSignalingType()) {
                            case TYPE_RINGING:
                                CallLog.info(TAG, "[IncomingState] ringing signaling is ignored in this version");
                                break;
                            case TYPE_ACCEPT:
                                updateUidsInSession(signalingMessage);
                                break;
                            case TYPE_INVITE:
                                onInviteDuringCall(signalingMessage);
                                break;
                            case TYPE_REFUSE:
                            case TYPE_CANCEL:
                            case TYPE_BUSY:
                            case TYPE_HANGUP:
                                if (JMRTCInternalUse.getMyUID() == signalingMessage.getFromUid()) {
                                    transitionTo(disconnectingState);
                                } else {
                                    removeUidFromSession(signalingMessage.getFromUid(),
                                            JMRtcClient.DisconnectReason.getReason(signalingMessage.getSignalingType()));
                                }
                                break;
                            default:
                                CallLog.warn(TAG, "received a unSupport message at state "
                                        + this + " msg = " + msg.what);
                                return false;
                        }
                        isProcessed = true;
                    }
                }
            }
            return isProcessed;
        }

        @Override
        public void enter() {
            super.enter();
            // The machine leaves uninit only after the engine was created, so engine is set when
            // this runs. The channel id is passed as decimal text.
            sendDelayedEvent(30000L);
            engine.joinChannel(session.getChannelKey(), String.valueOf(session.getChannelId()), session.getMediaType());
        }

        @Override
        public void exit() {
            super.exit();
            removeTimeout();
        }

        /**
         * No other member joined in time. A cancel goes to the session's inviting and joined uids,
         * the error is reported, and disconnecting leaves the channel if the local join had
         * succeeded.
         */
        @Override
        protected void onTimeout() {
            super.onTimeout();
            sendSignaling(session.getInvitingUids(),
                    session.getJoinedMembers().keySet(),
                    session.getMediaType(),
                    JMSignalingMessage.SignalingType.TYPE_CANCEL);
            notifyError(
                    872002,
                    String.format("state time out. cur state is %s. " +
                            "will return to idle state immediately.", getCurrentStateName())
            );
            transitionTo(disconnectingState);
        }

    }

    /**
     * Tells the listener about the invite and then waits up to 60 seconds for the local accept,
     * refuse or hangup.
     */
    private class IncomingState extends BaseState {

        @Override
        public String getName() {
            return "incoming";
        }


        @Override
        public boolean processMessage(Message msg) {
            boolean isProcessed = super.processMessage(msg);
            if (!isProcessed) {
                if (msg.obj == null) {
                    CallLog.warn(TAG, "msg.obj is null when receive a signaling message. cur state = "
                            + getCurrentState()
                            + " msg.what = "
                            + msg.what);
                    return false;
                }

                if (2 == msg.what) {
                    transitionTo((State) msg.obj);
                    return true;
                } else if (1 == msg.what) {
                    JMSignalingMessage signalingMessage = (JMSignalingMessage) msg.obj;
                    if (!checkSignalingLegal(signalingMessage)) {
                        return false;
                    }
                    switch (signalingMessage.getSignalingType()) {
                        case TYPE_ACCEPT:
                            // The local user's accept carries the channel id and key, which are
                            // copied into the session before connecting joins. Another user's
                            // accept only updates membership.
                            if (JMRTCInternalUse.getMyUID() == signalingMessage.getFromUid()) {
                                updateChannelIdInSession(signalingMessage);
                                transitionTo(connectingState);

                            } else {
                                updateUidsInSession(signalingMessage);
                            }
                            break;
                        case TYPE_RINGING:
                            CallLog.info(TAG, "[IncomingState] ringing signaling is ignored in this version");
                            break;
                        case TYPE_INVITE:
                            onInviteDuringCall(signalingMessage);
                            break;
                        case TYPE_REFUSE:
                        case TYPE_CANCEL:
                        case TYPE_BUSY:
                        case TYPE_HANGUP:
                            if (JMRTCInternalUse.getMyUID() == signalingMessage.getFromUid()) {
                                transitionTo(disconnectingState);
                            } else {
                                removeUidFromSession(signalingMessage.getFromUid(),
                                        JMRtcClient.DisconnectReason.getReason(signalingMessage.getSignalingType()));
                            }
                            break;
                        default:
                            CallLog.warn(TAG, "received a unSupport message at state "
                                    + this + " msg = " + msg.what);
                            return false;
                    }
                    isProcessed = true;
                }
            }
            return isProcessed;
        }

        @Override
        public void enter() {
            super.enter();
            sendDelayedEvent(60000L);
            if (listener != null) {
                listener.onCallInviteReceived(session);
            }
        }

        @Override
        public void exit() {
            super.exit();
            removeTimeout();
        }

        /**
         * Left unanswered for 60 seconds, the call sends a cancel and returns to idle directly,
         * skipping disconnecting because incoming never joins a channel.
         */
        @Override
        protected void onTimeout() {
            super.onTimeout();
            sendSignaling(session.getInvitingUids(),
                    session.getJoinedMembers().keySet(),
                    session.getMediaType(),
                    JMSignalingMessage.SignalingType.TYPE_CANCEL);
            notifyError(
                    872002,
                    String.format("state time out. cur state is %s. " +
                            "will return to idle state immediately.", getCurrentStateName())
            );
            transitionTo(idleState);
        }
    }

    /**
     * Waits up to 90 seconds for an accept and tells the listener that the call is outgoing.
     */
    private class OutgoingState extends BaseState {

        @Override
        public String getName() {
            return "outgoing";
        }

        @Override
        public boolean processMessage(Message msg) {
            boolean isProcessed = super.processMessage(msg);
            if (!isProcessed) {
                if (msg.obj == null) {
                    CallLog.warn(TAG, "msg.obj is null when receive a signaling message. cur state = "
                            + getCurrentState()
                            + " msg.what = "
                            + msg.what);
                    return false;
                }

                if (2 == msg.what) {
                    transitionTo((State) msg.obj);
                    return true;
                } else if (1 == msg.what) {
                    JMSignalingMessage signalingMessage = (JMSignalingMessage) msg.obj;
                    if (!checkSignalingLegal(signalingMessage)) {
                        return false;
                    }
                    switch (signalingMessage.getSignalingType()) {
                        // Any accept supplies membership and the channel id and key, and
                        // connecting then joins that channel.
                        case TYPE_ACCEPT:
                            updateUidsInSession(signalingMessage);
                            updateChannelIdInSession(signalingMessage);
                            transitionTo(connectingState);
                            break;
                        case TYPE_RINGING:
                            CallLog.info(TAG, "[OutgoingState] ringing signaling is ignored in this version");
                            break;
                        case TYPE_INVITE:
                            onInviteDuringCall(signalingMessage);
                            break;
                        case TYPE_REFUSE:
                        case TYPE_BUSY:
                        case TYPE_CANCEL:
                        case TYPE_HANGUP:
                            if (JMRTCInternalUse.getMyUID() == signalingMessage.getFromUid()) {
                                transitionTo(disconnectingState);
                            } else {
                                removeUidFromSession(signalingMessage.getFromUid(),
                                        JMRtcClient.DisconnectReason.getReason(signalingMessage.getSignalingType()));
                            }
                            break;
                        default:
                            CallLog.warn(TAG, "received a unSupport message at state "
                                    + this + " msg = " + msg.what);
                            return false;
                    }
                    isProcessed = true;
                }
            }
            return isProcessed;
        }

        @Override
        public void enter() {
            super.enter();
            sendDelayedEvent(90000L);
            if (listener != null) {
                listener.onCallOutgoing(session);
            }
        }

        @Override
        public void exit() {
            super.exit();
            removeTimeout();
        }

        /**
         * Nobody answered within 90 seconds. A cancel goes to the session's uids, the error is
         * reported, and the machine returns to idle directly because no channel was joined.
         */
        @Override
        protected void onTimeout() {
            super.onTimeout();
            sendSignaling(session.getInvitingUids(),
                    session.getJoinedMembers().keySet(),
                    session.getMediaType(),
                    JMSignalingMessage.SignalingType.TYPE_CANCEL);
            notifyError(
                    872002,
                    String.format("state time out. cur state is %s. " +
                            "will return to idle state immediately.", getCurrentStateName())
            );
            transitionTo(idleState);
        }
    }

    /**
     * Valid only in incoming; otherwise it fails with 872001, or with 871300 when not logged in.
     * Before building, the live session is changed: the local user is removed from inviting and
     * added to joined, so the accept lists the local user as joined. Nothing is posted here;
     * incoming moves on when the local accept arrives as a code-1 message.
     */
    public synchronized CallResult accept() {
        CallResult result = new CallResult();
        if (getCurrentState() != incomingState) {
            CallLog.error(TAG, "cannot send accept request while state not in incoming. current state is "
                    + getCurrentStateName());
            result.code = 872001;
            result.message = String.format("can not send %s signaling message . state error. cur state is %s.",
                    JMSignalingMessage.SignalingType.TYPE_ACCEPT,
                    getCurrentStateName());
            return result;
        }
        long myUid = JMRTCInternalUse.getMyUID();
        if (0 == myUid) {
            CallLog.error(TAG, "[sendSignalingMessageToSM] send signaling message failed . myUid is 0");
            result.code = 871300;
            result.message = "Have not logged in.";
            return result;
        }
        Set<Long> invitingUids = null;
        Set<Long> joinedUids = null;
        JMSignalingMessage.MediaType mediaType = null;
        if (session != null) {
            session.removeInvitingUid(myUid);
            invitingUids = session.getInvitingUids();
            session.addJoinedMembers(Collections.singleton(myUid));
            joinedUids = session.getJoinedMembers().keySet();
            mediaType = session.getMediaType();
        }
        result.signalingMessage = buildSignaling(invitingUids, joinedUids, mediaType, JMSignalingMessage.SignalingType.TYPE_ACCEPT);
        return result;
    }

    /**
     * Posts the transition after delayMs. Uninit reports it as 872004, idle leaves it unhandled,
     * and the other states apply it.
     */
    public void forceToDisconnecting(long delayMs) {
        CallLog.debug(TAG, "[forceToDisconnectingState] delay = " + delayMs);
        sendMessageDelayed(2, disconnectingState, delayMs);
    }


    /**
     * Works like accept, except that the local user is only removed from inviting and is not added
     * to joined. The same errors apply: 872001 outside incoming and 871300 when not logged in.
     */
    public synchronized CallResult refuse() {
        CallResult result = new CallResult();
        if (getCurrentState() != incomingState) {
            CallLog.error(TAG, "cannot send refuse request while state not in incoming. current state is "
                    + getCurrentStateName());
            result.code = 872001;
            result.message = String.format("can not send %s signaling message . state error. cur state is %s.",
                    JMSignalingMessage.SignalingType.TYPE_REFUSE,
                    getCurrentStateName());
            return result;
        }
        long myUid = JMRTCInternalUse.getMyUID();
        if (0 == myUid) {
            CallLog.error(TAG, "[sendHangupSignalingMessage] send signaling message failed . myUid is 0");
            result.code = 871300;
            result.message = "Have not logged in.";
            return result;
        }
        Set<Long> invitingUids = null;
        Set<Long> joinedUids = null;
        JMSignalingMessage.MediaType mediaType = null;
        if (session != null) {
            session.removeInvitingUid(myUid);
            invitingUids = session.getInvitingUids();
            joinedUids = session.getJoinedMembers().keySet();
            mediaType = session.getMediaType();
        }
        result.signalingMessage = buildSignaling(invitingUids, joinedUids, mediaType, JMSignalingMessage.SignalingType.TYPE_REFUSE);
        return result;
    }

    /**
     * Releases the engine but keeps the field set, so the control methods still forward to it and
     * uninit's code-3 reinit does not run.
     */
    public void releaseEngine() {
        if (null != engine) {
            engine.release();
        }
    }

    /**
     * Callbacks that fire after an asynchronous user-info lookup read this field when they run, so
     * a replaced listener receives them.
     */
    public void setListener(JMRtcListener listener) {
        this.listener = listener;
    }

    /**
     * Fills in the engine channel uid only for IM uids already in the joined map; unknown IM uids
     * are not added. For a view parked in pendingViews under that channel uid, the user is fetched
     * and the view is handed to onCallMemberJoin. Example: joined {42 -> null}, pendingViews
     * {"1001" -> v}, notification 42/1001: joined becomes {42 -> 1001}, and v is delivered for
     * user 42 and removed. Nothing happens without a session.
     */
    public synchronized void onChannelUidNotification(ChannelUidNotification notification) {
        if (session != null) {
            CallLog.info(TAG, "[onChannelUidNotificationReceived] joinedMembers = " +
                    session.getJoinedMembers());
            Map<Long, Integer> joinedMembers = session.getJoinedMembers();
            for (ChannelUidNotification.MemberInfo info : notification.getMemberInfos()) {
                CallLog.info(TAG, "[onChannelUidNotificationReceived] memberinfo imUid = " + info.imUid +
                        " memberinfo channelUid = " + info.channelUid);
                if (joinedMembers.containsKey(info.imUid)) {
                    joinedMembers.put(info.imUid, info.channelUid);
                }
                if (pendingViews.containsKey(String.valueOf(info.channelUid))) {
                    final SurfaceView surfaceView = pendingViews.get(String.valueOf(info.channelUid));
                    pendingViews.remove(String.valueOf(info.channelUid));
                    CallLog.info(TAG, "[onChannelUidNotificationReceived] find jmessage Uid for agoraUid. " +
                            "agoraUid = " + info.channelUid + " jmessageUid = " + info.imUid);
                    JMRTCInternalUse.getUserInfos(
                            Collections.singleton(info.imUid),
                            new GetUserInfoListCallback() {
                                @Override
                                public void gotResult(int code, String msg, List<UserInfo> list) {
                                    if (code == 0) {
                                        if (list != null && !list.isEmpty()) {
                                            listener.onCallMemberJoin(list.get(0), surfaceView);
                                        }
                                    }
                                }
                            }
                    );
                }
            }
            CallLog.info(TAG, "[onChannelUidNotificationReceived] after mergered .  " +
                    session.getJoinedMembers());
        }
    }

    /**
     * Returns the live session object, which is null in idle and uninit.
     */
    public JMRtcSession getSession() {
        return session;
    }

}
