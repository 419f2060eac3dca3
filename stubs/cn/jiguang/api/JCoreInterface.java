package cn.jiguang.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Plain stand-in for the JCore SDK's JCoreInterface (the push/IM core, not served): the app key,
 * which JCore reads from the manifest's meta-data JPUSH_APPKEY, and the request and session ids
 * of its connection.
 */
public final class JCoreInterface {

    private static final AtomicLong rid = new AtomicLong(new SecureRandom().nextInt(1 << 20));
    private static final int sid = new SecureRandom().nextInt(Integer.MAX_VALUE);

    private JCoreInterface() {
    }

    /**
     * The manifest's JPUSH_APPKEY meta-data of the app given to JMessageClient.init, or "" when
     * there is none.
     */
    public static String getAppKey() {
        Context context = JMRTCInternalUse.getApplicationContext();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String appKey = metaData == null ? null : metaData.getString("JPUSH_APPKEY");
            return appKey == null ? "" : appKey;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The next request id of this process. */
    public static long getNextRid() {
        return rid.incrementAndGet();
    }

    /** The session id of this process's connection. */
    public static int getSid() {
        return sid;
    }
}
