package com.garvebex.life.ui.message.event;

/**
 * EventBus event telling that the coin balance may have changed (a share was reported); the
 * account screen reloads the balance on it. count is the number the sender had at hand.
 */
public class MessageCountEvent {
    public final int count;

    public MessageCountEvent(int count) {
        this.count = count;
    }
}
