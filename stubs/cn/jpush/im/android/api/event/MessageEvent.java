package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/**
 * Stand-in for the JMessage SDK's MessageEvent (see stubs/cn/jpush/im): a new message for the
 * logged-in user, handed to the receivers registered with JMessageClient.registerEventReceiver
 * (onEvent on the receiving thread, onEventMainThread on the main thread).
 */
public class MessageEvent {

    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
