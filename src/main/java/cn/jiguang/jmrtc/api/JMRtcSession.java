/*
 * Holds the state of one call session: channel id and key, the local role, the inviter, the media
 * type, extra text, the members already in the channel, and the uids still being invited. The
 * invited uids live in an InvitingUidsManager built in the constructor. That manager starts its
 * own thread and timeout tracking, so quit is needed to stop it. Joined members are kept in a map
 * keyed by uid. The user-info methods hand uid sets to JMRTCInternalUse and pass its result
 * straight on to the caller's callback.
 */
package cn.jiguang.jmrtc.api;

import android.text.TextUtils;

import cn.jiguang.jmrtc.log.CallLog;
import cn.jiguang.jmrtc.signaling.InvitingUidsManager;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JMRtcSession {

    private static final String TAG = JMRtcSession.class.getSimpleName();
    /**
     * Starts as EngineType.AGORA (1) and is printed by toString.
     */
    private int engineType = EngineType.AGORA;
    private String channelKey;
    private long channelId;
    private SessionRole sessionRole;
    private long inviterUid;
    private InvitingUidsManager invitingUidsManager;
    /**
     * Maps each joined uid to an Integer; entries added through addJoinedMembers start at -1.
     */
    private Map<Long, Integer> joinedMembers = new HashMap<>();
    private JMSignalingMessage.MediaType mediaType;
    private String extra;

    /**
     * Creating the manager starts its HandlerThread. Each initial receiver gets a timeout timer
     * once that thread's looper is ready.
     */
    public JMRtcSession(Set<Long> inviting_receivers, JMRtcListener listener) {
        invitingUidsManager = new InvitingUidsManager(inviting_receivers, listener);
    }

    public boolean addInvitingUid(Long invitingUid) {
        return invitingUidsManager.addUid(invitingUid);
    }

    /**
     * Null input is ignored, and a uid already present keeps its current value instead of being
     * reset to -1; for example, with {5=2}, adding [5, 6] gives {5=2, 6=-1}.
     */
    public void addJoinedMembers(Collection<Long> users) {
        CallLog.debug("",
            "[addJoinedMembers] users = " + users + " joined members = " + joinedMembers);
        if (users != null) {
            for (Long uid : users) {
                if (!joinedMembers.containsKey(uid)) {
                    joinedMembers.put(uid, -1);
                }
            }
        }
        CallLog.debug(TAG, "[addJoinedMembers] after joined members = " + joinedMembers);
    }

    public long getChannelId() {
        return channelId;
    }

    public String getChannelKey() {
        // Blank keys read as null: "  " trims to empty and returns null. Null itself passes
        // through, and any other text is returned untrimmed.
        return channelKey != null && TextUtils.isEmpty(channelKey.trim()) ? null : channelKey;
    }

    public String getExtra() {
        return extra;
    }

    public long getInviterUid() {
        return inviterUid;
    }

    /**
     * Looks up only the inviter's uid. It forwards the first returned UserInfo, or null when the
     * lookup yields no list or an empty one, together with the same status and description.
     */
    public void getInviterUserInfo(final RequestCallback<UserInfo> callback) {
        JMRTCInternalUse.getUserInfos(Collections.singleton(this.inviterUid),
            new GetUserInfoListCallback() {
                @Override
                public void gotResult(int status, String desc, List<UserInfo> userInfos) {
                    JMRTCInternalUse.doCompleteCallBackToUser(callback, status, desc,
                        userInfos != null && userInfos.size() > 0 ? userInfos.get(0) : null);
                }
            });
    }

    public Set<Long> getInvitingUids() {
        return invitingUidsManager.getUids();
    }

    public void getInvitingUserInfos(final RequestCallback<List<UserInfo>> callback) {
        JMRTCInternalUse.getUserInfos(invitingUidsManager.getUids(),
            new GetUserInfoListCallback() {
                @Override
                public void gotResult(int status, String desc, List<UserInfo> userInfos) {
                    JMRTCInternalUse.doCompleteCallBackToUser(callback, status, desc, userInfos);
                }
            });
    }

    /**
     * Resolves user info for every key in joinedMembers; the per-uid values play no part.
     */
    public void getJoiendMembers(final RequestCallback<List<UserInfo>> callback) {
        JMRTCInternalUse.getUserInfos(joinedMembers.keySet(), new GetUserInfoListCallback() {
            @Override
            public void gotResult(int status, String desc, List<UserInfo> userInfos) {
                JMRTCInternalUse.doCompleteCallBackToUser(callback, status, desc, userInfos);
            }
        });
    }

    /**
     * Returns the live map, so changes the caller makes alter this session's state.
     */
    public Map<Long, Integer> getJoinedMembers() {
        return joinedMembers;
    }

    public JMSignalingMessage.MediaType getMediaType() {
        return mediaType;
    }

    public SessionRole getSessionRole() {
        return sessionRole;
    }

    /**
     * Clears the invited uids, cancels their pending timeouts and quits the manager's looper,
     * after which no more timeouts fire.
     */
    public void quit() {
        invitingUidsManager.release();
    }

    public boolean removeInvitingUid(Long invitingUid) {
        return invitingUidsManager.removeUid(invitingUid);
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setInviterUid(long inviterUid) {
        this.inviterUid = inviterUid;
    }

    /**
     * Replaces the invited set: uids missing from the new set lose their timers and new ones get a
     * timer. A null set changes nothing, and an empty one clears all.
     */
    public void setInvitingUids(Set<Long> uids) {
        invitingUidsManager.setUids(uids);
    }

    /**
     * Because the map is cleared first, a uid present both before and after loses its old value
     * and restarts at -1.
     */
    public void setJoinedMembers(Collection<Long> users) {
        CallLog.debug(TAG, "[setJoinedMembers] users = " + users + " joined members = " + joinedMembers);
        joinedMembers.clear();
        addJoinedMembers(users);
        CallLog.debug(TAG, "[setJoinedMembers] joined members  after= " + joinedMembers);
    }

    public void setMediaType(JMSignalingMessage.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setSessionRole(SessionRole sessionRole) {
        this.sessionRole = sessionRole;
    }

    @Override
    public String toString() {
        return "JMRtcSession{"
            + "engineType="
            + engineType
            + ", channelKey='"
            + channelKey
            + '\''
            + ", channelId="
            + channelId
            + ", sessionRole="
            + sessionRole
            + ", inviterUid="
            + inviterUid
            + ", invitingUids="
            + invitingUidsManager.getUids()
            + ", joinedMembers="
            + joinedMembers
            + ", mediaType="
            + mediaType
            + ", extra='"
            + extra
            + '\''
            + '}';
    }

    /**
     * The role of a session.
     */
    public enum SessionRole {
        inviter,
        invited
    }

    interface EngineType {
        int AGORA = 1;
    }
}
