package cn.jiguang.jmrtc.settings;

/**
 * Stand-in for the JMRTC SDK's settings AppInfoStore (not in the tree): the video profile
 * (JMRtcClient.VideoProfile's number: 20, 30, 40 or 50) for the calls of this process; 360P
 * until one is set.
 */
public final class AppInfoStore {

    private static volatile int videoProfile = 30;

    private AppInfoStore() {
    }

    public static void setVideoProfile(int profile) {
        videoProfile = profile;
    }

    public static int getVideoProfile() {
        return videoProfile;
    }
}
