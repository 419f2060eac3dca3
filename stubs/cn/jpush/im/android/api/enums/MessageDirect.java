package cn.jpush.im.android.api.enums;

/**
 * Stand-in for the JMessage SDK's MessageDirect (see stubs/cn/jpush/im): whether the logged-in
 * user sent or received a message.
 */
public enum MessageDirect {
    send,
    receive
}
