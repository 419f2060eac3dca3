package cn.jiguang.session;

/**
 * Plain stand-in for the JCore SDK's PendingRecord (not served): another app's session record
 * that SessionSyncTask weighs against its own.
 */
class PendingRecord {
    int channelType;
    long uid;
    String packageName;
    String sessionId;
    long sessionTime;
}
