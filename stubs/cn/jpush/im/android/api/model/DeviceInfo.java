package cn.jpush.im.android.api.model;

/**
 * Stand-in for the JMessage SDK's DeviceInfo (see stubs/cn/jpush/im): the devices a user was
 * logged in on, handed to login's callback. The replacement keeps no device list, so login
 * hands over an empty one.
 */
public class DeviceInfo {
}
