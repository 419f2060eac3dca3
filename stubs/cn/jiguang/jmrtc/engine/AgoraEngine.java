package cn.jiguang.jmrtc.engine;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import cn.jiguang.jmrtc.api.JMRtcSessionStats;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jiguang.jmrtc.log.CallLog;
import cn.jpush.im.android.api.ImCore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Plain stand-in for the JMRTC SDK's Agora media engine (a device: camera, microphone, audio and
 * video streams; not served). It has no media: the SurfaceViews it hands out stay blank and the
 * camera, microphone and speaker switches are only remembered. What it does for real is join and
 * leave the call's media channel, which the replacement server keeps (/im/media/..., with the
 * channel key from the signalling as the pass), and report through the listener, on the main
 * thread, its own join and leave and the other members' joins and leaves.
 */
public class AgoraEngine implements RtcEngine {

    private static final String TAG = "AgoraEngine";

    private final String appId;
    private Context context;
    private volatile EngineListener listener;
    private volatile boolean videoEnabled = true;
    private volatile boolean micMuted;
    private volatile boolean speakerOn;
    private volatile Membership membership;

    public AgoraEngine(String appId) {
        this.appId = appId;
    }

    /**
     * Needs the media app id the engine was made with.
     */
    @Override
    public boolean init(Context context) {
        this.context = context;
        return !TextUtils.isEmpty(appId);
    }

    @Override
    public void setListener(EngineListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean enableVideo(boolean enable) {
        videoEnabled = enable;
        return true;
    }

    @Override
    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    @Override
    public boolean setMicMuted(boolean mute) {
        micMuted = mute;
        return true;
    }

    @Override
    public boolean setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
        return true;
    }

    /**
     * Joins the channel on a worker thread, then follows its member list until leaveChannel. A
     * join while in a channel is ignored.
     */
    @Override
    public synchronized void joinChannel(String channelKey, String channelId, JMSignalingMessage.MediaType mediaType) {
        if (membership == null) {
            membership = new Membership(channelKey, channelId);
            ImCore.async(membership);
        }
    }

    @Override
    public synchronized void leaveChannel() {
        if (membership != null) {
            membership.leave();
            membership = null;
        }
    }

    @Override
    public void release() {
        leaveChannel();
    }

    /** This engine's stay in one channel. */
    private final class Membership implements Runnable {
        final String key;
        final String channelId;
        final long joinedAt = System.currentTimeMillis();
        final Set<Integer> others = new LinkedHashSet<>();
        int uid;
        long version = -1;
        boolean left;
        boolean reported;

        Membership(String key, String channelId) {
            this.key = key;
            this.channelId = channelId;
        }

        private String query() {
            return "channel=" + ImCore.encode(channelId) + "&key=" + ImCore.encode(String.valueOf(key));
        }

        @Override
        public void run() {
            try {
                JsonObject joined = ImCore.call("POST", "/im/media/join?" + query(), new byte[0], null);
                synchronized (this) {
                    uid = joined.get("uid").getAsInt();
                    if (left) {
                        leave();
                        return;
                    }
                }
                final String self = String.valueOf(uid);
                ImCore.onMain(() -> {
                    EngineListener l = listener;
                    if (l != null) {
                        l.onJoinChannel(self, new SurfaceView(context));
                    }
                });
                JsonObject members = joined;
                while (!isLeft()) {
                    update(members);
                    members = ImCore.call("GET", "/im/media/members?" + query() + "&after=" + version + "&wait=10000", null, null);
                }
            } catch (ImCore.ImException | IOException e) {
                CallLog.warn(TAG, "media channel " + channelId + " lost", e);
                if (!isLeft()) {
                    ImCore.onMain(() -> {
                        EngineListener l = listener;
                        if (l != null) {
                            l.onConnectionLost();
                        }
                    });
                }
            }
        }

        private synchronized boolean isLeft() {
            return left;
        }

        /** Reports who joined and who left since the last member list. */
        private void update(JsonObject members) {
            version = members.get("version").getAsLong();
            final Set<Integer> now = new LinkedHashSet<>();
            for (JsonElement member : members.getAsJsonArray("members")) {
                if (member.getAsInt() != uid) {
                    now.add(member.getAsInt());
                }
            }
            final Set<Integer> joined = new LinkedHashSet<>(now);
            joined.removeAll(others);
            final Set<Integer> gone = new LinkedHashSet<>(others);
            gone.removeAll(now);
            others.clear();
            others.addAll(now);
            if (joined.isEmpty() && gone.isEmpty()) {
                return;
            }
            ImCore.onMain(() -> {
                EngineListener l = listener;
                if (l == null) {
                    return;
                }
                for (Integer member : joined) {
                    l.onMemberJoin(String.valueOf(member), new SurfaceView(context));
                }
                for (Integer member : gone) {
                    l.onMemberLeave(String.valueOf(member));
                }
            });
        }

        /**
         * Leaves the channel (once the join has given this engine its uid) and reports it.
         */
        synchronized void leave() {
            left = true;
            if (uid == 0 || reported) {
                return;
            }
            reported = true;
            final String leaveQuery = query() + "&uid=" + uid;
            ImCore.async(() -> {
                try {
                    ImCore.call("POST", "/im/media/leave?" + leaveQuery, new byte[0], null);
                } catch (ImCore.ImException | IOException e) {
                    CallLog.warn(TAG, "leave " + channelId + " failed", e);
                }
                final JMRtcSessionStats stats = new JMRtcSessionStats(channelId, System.currentTimeMillis() - joinedAt);
                ImCore.onMain(() -> {
                    EngineListener l = listener;
                    if (l != null) {
                        l.onLeaveChannel(stats);
                    }
                });
            });
        }
    }
}
