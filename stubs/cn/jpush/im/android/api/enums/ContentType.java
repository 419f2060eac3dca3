package cn.jpush.im.android.api.enums;

/**
 * Stand-in for the JMessage SDK's ContentType (see stubs/cn/jpush/im): the kinds of message
 * content the app sends.
 */
public enum ContentType {
    text,
    image,
    voice
}
