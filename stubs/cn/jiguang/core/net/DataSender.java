package cn.jiguang.core.net;

import android.util.Log;

/**
 * Plain stand-in for the JCore SDK's DataSender (not served), which sends packets over JCore's
 * connection to the push service. There is no push service here: a packet is only logged.
 */
public final class DataSender {

    private DataSender() {
    }

    public static void init() {
    }

    public static void send(byte[] packet, String sdkType, int flags) {
        Log.d("DataSender", "no push service; not sent: " + packet.length + " bytes for " + sdkType);
    }
}
