package com.garvebex.life.ui.message.event;

import cn.jpush.im.android.api.model.Message;

/**
 * EventBus event carrying one chat message that has just been received; an open ChatActivity adds
 * it to its list when it comes from the user it chats with.
 */
public class ChatMessageEvent {
    private Message message;

    public ChatMessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
