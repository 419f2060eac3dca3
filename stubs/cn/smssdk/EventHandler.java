package cn.smssdk;

/**
 * Stand-in for MobTech's SMSSDK event handler (cn.smssdk.EventHandler), which can't be had here:
 * the app subclasses it and {@link SMSSDK} calls afterEvent once a code request has ended.
 */
public class EventHandler {

    /**
     * Called on the SDK's worker thread (the app re-posts to the main looper itself): event 2 is
     * "get verification code"; result -1 means done, 0 an error with a Throwable in data whose
     * message is JSON {"status": code, "detail": text}.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
