package cn.jpush.im.android.api.callback;

/**
 * Stand-in for the JMessage SDK's RequestCallback (see stubs/cn/jpush/im): the result of a call
 * with a value; code 0 means success.
 */
public abstract class RequestCallback<T> {

    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
