package cn.jiguang.core.config;

/**
 * Plain stand-in for the JCore SDK's ConfigUtils (not served): the push channel type of this app.
 * There is one channel, JCore's own (0).
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    public static int getChannelType() {
        return 0;
    }
}
