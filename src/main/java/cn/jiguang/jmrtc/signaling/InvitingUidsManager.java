/*
 * Tracks the uids still being invited to a call and gives each one a timeout. A uid that is not
 * removed or refreshed within the timeout is dropped and reported as an offline member. The class
 * is its own HandlerThread, started in the constructor. Once its looper is ready, a TimeoutHandler
 * is created and delayed messages with what 4 and the uid as object are queued for every tracked
 * uid. addUid, removeUid, setUids and release edit the map and the queue under the object's lock,
 * and the handler takes the same lock when a timeout fires.
 */
package cn.jiguang.jmrtc.signaling;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcListener;
import cn.jiguang.jmrtc.log.CallLog;
import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class InvitingUidsManager extends HandlerThread {
    private static final String LOG_TAG = InvitingUidsManager.class.getSimpleName();
    private volatile TimeoutHandler handler;
    /**
     * Key and value are the same uid. The value is the Long instance used as the message object,
     * so removals by object find it.
     */
    private HashMap<Long, Long> uidMap = new HashMap<Long, Long>();
    private long timeoutMillis;
    private JMRtcListener listener;
    private UidTimeoutListener timeoutListener = null;

    public InvitingUidsManager(Set<Long> uids, JMRtcListener listener) {
        // Default timeout of 90 * 1000 ms, that is, 90 seconds.
        this(uids, listener, 90 * 1000);
    }

    InvitingUidsManager(Set<Long> uids, JMRtcListener listener, long timeoutMillis) {
        super(InvitingUidsManager.class.getSimpleName());
        if (uids != null) {
            for (Long uid : uids) {
                this.uidMap.put(uid, uid);
            }
        }
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;

        // Uids given here get no timer yet because the handler does not exist; onLooperPrepared
        // schedules them.
        start();
    }

    /**
     * Returns the Long instance stored for this uid, storing the given one if absent,
     * so that handler messages can be matched by identity.
     */
    private Long canonicalUid(Long uid) {
        Long canonicalUid = this.uidMap.get(uid);
        if (canonicalUid == null) {
            this.uidMap.put(uid, uid);
            canonicalUid = uid;
        }
        return canonicalUid;
    }

    private Long takeUid(Long uid) {
        return this.uidMap.remove(uid);
    }

    /**
     * removeMessages(4) without an object drops every pending timeout. Nulling the listener and
     * quitting the looper stop any further offline reports.
     */
    public synchronized void release() {
        this.uidMap.clear();
        if (this.handler != null) {
            this.handler.removeMessages(4);
        }
        this.listener = null;
        quit();
    }

    public synchronized void setUids(Set<Long> uids) {
        if (uids == null) {
            return;
        }
        // An empty set clears everything, while null, handled above, leaves the current uids and
        // timers untouched.
        if (uids.isEmpty()) {
            if (this.handler != null) {
                this.handler.removeMessages(4);
            }
            this.uidMap.clear();
            return;
        }
        for (Long l : uids) {
            if (!this.uidMap.containsKey(l)) {
                if (this.handler != null) {
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(4, l), 
                        this.timeoutMillis);
                }
                this.uidMap.put(l, l);
            }
        }
        // Uids in the map but not in the new set are dropped along with their timers; for example,
        // map {1, 2} and uids {2, 3} queue a timer for 3 and remove 1, leaving {2, 3}.
        HashMap<Long, Long> copyOfUidMap = new HashMap<Long, Long>(this.uidMap);
        copyOfUidMap.keySet().removeAll(uids);
        for (Long uid : copyOfUidMap.values()) {
            if (this.handler != null) {
                this.handler.removeMessages(4, canonicalUid(uid));
            }
            takeUid(uid);
        }
    }

    /**
     * Adding an already tracked uid restarts its timer, because the old message is removed before
     * a new one is queued. Any non-null uid returns true.
     */
    public synchronized boolean addUid(Long uid) {
        if (uid == null) {
            return false;
        }
        Long canonicalUid = canonicalUid(uid);
        if (this.handler != null) {
            this.handler.removeMessages(4, canonicalUid);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(4, canonicalUid), 
                this.timeoutMillis);
        }
        System.out.println("[addUid], uid = " + uid);
        return true;
    }

    public Set<Long> getUids() {
        return Collections.unmodifiableSet(this.uidMap.keySet());
    }

    public synchronized boolean removeUid(Long uid) {
        if (uid == null) {
            return false;
        }
        // Returns true only when the uid was tracked, and cancels its timer by the stored
        // instance.
        Long canonicalUid = this.uidMap.remove(uid);
        if (canonicalUid != null && this.handler != null) {
            this.handler.removeMessages(4, canonicalUid);
        }
        return canonicalUid != null;
    }

    @Override
    protected void onLooperPrepared() {
        this.handler = new TimeoutHandler();
        for (Long uid : this.uidMap.values()) {
            this.handler.removeMessages(4, uid);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(4, uid), 
                this.timeoutMillis);
        }
    }

    interface UidTimeoutListener {
        void onUidTimeout(Long l);
    }

    class TimeoutHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                CallLog.info(LOG_TAG,
                    "uid time out message received . uid = " + msg.obj + " hashcode = "
                        + msg.obj.hashCode());
                synchronized (InvitingUidsManager.this) {
                    // Because the uid is taken under the lock, a uid already removed or already
                    // timed out yields null and nothing is reported.
                    Long timeoutUid = InvitingUidsManager.this.takeUid((Long) msg.obj);
                    if (timeoutUid != null && InvitingUidsManager.this.timeoutListener != null) {
                        InvitingUidsManager.this.timeoutListener.onUidTimeout(timeoutUid);
                    }
                    long myUid = JMRTCInternalUse.getMyUID();
                    // A timeout for the local user's own uid, or one with no listener, is dropped
                    // silently. Otherwise the cached user info, if found, is reported offline with
                    // reason cancel.
                    if (!(timeoutUid == null || myUid == timeoutUid || InvitingUidsManager.this.listener == null)) {
                        List<UserInfo> offlineUid = JMRTCInternalUse.getUserInfosFromCache(Collections.singleton(timeoutUid));
                        if (offlineUid != null && !offlineUid.isEmpty()) {
                            InvitingUidsManager.this.listener.onCallMemberOffline(offlineUid.get(0), JMRtcClient.DisconnectReason.cancel);
                        }
                    }
                }
            }
        }
    }
}
