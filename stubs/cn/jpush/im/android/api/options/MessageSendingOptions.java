package cn.jpush.im.android.api.options;

/**
 * Stand-in for the JMessage SDK's MessageSendingOptions (see stubs/cn/jpush/im). The replacement
 * uses the notification settings: with showNotification, the receiver's device shows a
 * notification, with the custom title and text when customNotificationEnabled. Read receipts,
 * offline retention and the @ prefix are kept with the options only; the server keeps every
 * message for an offline receiver.
 */
public class MessageSendingOptions {

    private boolean needReadReceipt;
    private boolean retainOffline = true;
    private boolean showNotification = true;
    private boolean customNotificationEnabled;
    private String notificationTitle;
    private String notificationAtPrefix;
    private String notificationText;

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public void setRetainOffline(boolean retainOffline) {
        this.retainOffline = retainOffline;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setCustomNotificationEnabled(boolean customNotificationEnabled) {
        this.customNotificationEnabled = customNotificationEnabled;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setNotificationAtPrefix(String notificationAtPrefix) {
        this.notificationAtPrefix = notificationAtPrefix;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isCustomNotificationEnabled() {
        return customNotificationEnabled;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationText() {
        return notificationText;
    }
}
