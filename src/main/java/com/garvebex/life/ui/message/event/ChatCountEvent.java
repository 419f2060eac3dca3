package com.garvebex.life.ui.message.event;

/**
 * EventBus event with the total number of unread chat messages; MainActivity shows the unread
 * badge while this count or the system count is above 0.
 */
public class ChatCountEvent {
    private int count;

    public ChatCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
