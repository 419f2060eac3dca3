/*
 * Reconciles this app's stored session id and time with session records left by other apps, then
 * reports the chosen session id along with those apps' uids. run reads or creates the local
 * session and loads pending records through the shared SessionReporter. It keeps records from
 * other packages on the current channel and picks the one with the earliest positive session time.
 * The chosen id is written to SettingsStore and sent as an encoded packet. On every exit path the
 * reporter's syncing flag is cleared and the next sync is scheduled.
 */
package cn.jiguang.session;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.SdkType;
import cn.jiguang.core.config.ConfigUtils;
import cn.jiguang.core.config.SettingsStore;
import cn.jiguang.core.net.DataSender;
import cn.jiguang.core.protocol.packet.outgoing.MessageEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class SessionSyncTask implements Runnable {
    /**
     * Shared state: run writes sessionId and uids here, and the packet encoder reads them back
     * from this object.
     */
    final SessionReporter manager;
    private Context context;

    public SessionSyncTask(SessionReporter manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            List pendingRecordList = new ArrayList();
            this.manager.sessionId = SettingsStore.getSessionId(this.context);
            long sessionTime = SettingsStore.getSessionTime(this.context);
            boolean shouldInit = false;
            // An empty id or a negative time means no session exists yet, so a random UUID and the
            // current time are stored. This guarantees sessionId is non-null for the equals call
            // further down.
            if (TextUtils.isEmpty(this.manager.sessionId) || sessionTime < 0L) {
                shouldInit = true;
                this.manager.sessionId = UUID.randomUUID().toString();
                sessionTime = System.currentTimeMillis();
                SettingsStore.put(this.context, sessionTime);
                SettingsStore.put(this.context, this.manager.sessionId);
            }

            pendingRecordList = this.manager.loadPendingRecords(this.context);
            // Returning here still runs the finally block, so the next sync is scheduled.
            if (pendingRecordList == null || pendingRecordList.isEmpty()) {
                return;
            }

            int currentChannelType = ConfigUtils.getChannelType();
            ArrayList localPendingRecordList = new ArrayList();

            for (int i = 0; i < pendingRecordList.size(); ++i) {
                // Keeps only records that share the current channel, have a positive uid, and come
                // from a different package.
                if (currentChannelType == ((PendingRecord) pendingRecordList.get(i)).channelType
                        && ((PendingRecord) pendingRecordList.get(i)).uid > 0L
                        && !SessionSyncTask.this.context.getPackageName().equals(((PendingRecord) pendingRecordList.get(i)).packageName)) {

                    localPendingRecordList.add(pendingRecordList.get(i));
                }
            }

            if (localPendingRecordList.size() == 0) {
                return;
            } else {
                // The uids array is sized to the filtered list, so uids[i] matches record i.
                this.manager.uids = new long[localPendingRecordList.size()];
                String sessionIdStr = "";
                long sessionTimes = -1L;
                String localSessionIdStr = "";

                // pick the session with the earliest positive time among the other records
                for (int i = 0; i < localPendingRecordList.size(); ++i) {
                    this.manager.uids[i] = ((PendingRecord) localPendingRecordList.get(i)).uid;
                    localSessionIdStr = localSessionIdStr + ((PendingRecord) localPendingRecordList.get(i)).uid + ",";
                    // sessionTimes starts at -1 and means nothing has been picked yet. For
                    // example, with times 500 then 300, 500 is taken first and 300 then replaces
                    // it. Records with an empty id or a non-positive time are skipped. If none
                    // qualify, sessionIdStr stays empty and the local session is kept.
                    if (!TextUtils.isEmpty(((PendingRecord) localPendingRecordList.get(i)).sessionId)
                            && ((PendingRecord) localPendingRecordList.get(i)).sessionTime > 0L
                            && (((PendingRecord) localPendingRecordList.get(i)).sessionTime < sessionTimes
                            || sessionTimes == -1L)) {

                        sessionIdStr = ((PendingRecord) localPendingRecordList.get(i)).sessionId;
                        sessionTimes = ((PendingRecord) localPendingRecordList.get(i)).sessionTime;
                    }
                }

                if (!TextUtils.isEmpty(sessionIdStr)) {
                    // A session created during this run adopts the other app's id and time
                    // outright.
                    if (shouldInit) {
                        this.manager.sessionId = sessionIdStr;
                        SettingsStore.put(this.context, this.manager.sessionId);
                        SettingsStore.put(this.context, sessionTimes);
                    } else {
                        // If the stored time differs from the earliest time, the other app's id
                        // and time are stored. If the times are equal but the ids differ, only the
                        // stored time is refreshed to now. In both cases the in-memory id becomes
                        // the other app's id.
                        if (sessionTime != sessionTimes) {
                            SettingsStore.put(this.context, sessionIdStr);
                            SettingsStore.put(this.context, sessionTimes);
                        } else if (!this.manager.sessionId.equals(sessionIdStr)) {
                            sessionTime = System.currentTimeMillis();
                            SettingsStore.put(this.context, sessionTime);

                        }
                        this.manager.sessionId = sessionIdStr;
                    }
                }

                byte[] packet =
                        MessageEncoder.encode(JCoreInterface.getNextRid(), JCoreInterface.getSid(),
                                SettingsStore.getAppKey(this.context), this.manager.sessionId, this.manager.uids);
                DataSender.init();
                DataSender.send(packet, SdkType.JCORE.name(), 0);
            }
        } catch (Throwable e) {
        } finally {
            // Runs after early returns and after swallowed exceptions alike, so the syncing flag
            // is always reset.
            SessionSyncTask.this.manager.setSyncing(false);
            SessionSyncTask.this.manager.scheduleNextSync(context);
        }
    }
}
