package cn.jpush.im.api;

/**
 * Stand-in for the JMessage SDK's BasicCallback (the SDK is not served; stubs/cn/jpush/im is a
 * small working replacement over the replacement server's /im/ routes). The result of a call
 * that returns nothing: code 0 means success. The replacement calls it on the main thread.
 */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
