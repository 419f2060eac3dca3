package cn.jpush.im.android.api.enums;

/**
 * Stand-in for the JMessage SDK's MessageStatus (see stubs/cn/jpush/im): a sent message is
 * send_going until the server has stored it (send_success) or refused it (send_fail); a received
 * one is receive_success.
 */
public enum MessageStatus {
    send_going,
    send_success,
    send_fail,
    receive_success
}
