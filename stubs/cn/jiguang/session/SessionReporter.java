package cn.jiguang.session;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the JCore SDK's SessionReporter (not served), which runs SessionSyncTask:
 * the session id and uids of the last pass, and the records other JCore apps on the device
 * shared. Apps share no records here, so there are none; no pass is scheduled.
 */
class SessionReporter {
    String sessionId;
    long[] uids;
    private boolean syncing;

    List<PendingRecord> loadPendingRecords(Context context) {
        return new ArrayList<>();
    }

    void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    void scheduleNextSync(Context context) {
    }
}
