package com.garvebex.life.ui.message.conversation;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.garvebex.life.ui.message.event.ChatCountEvent;
import com.garvebex.life.ui.message.event.ChatMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the logged-in user's chat conversations (the latest first) and their unread total. After
 * the IM login it receives the IM client's new messages and passes each one on as a ChatMessageEvent
 * (for an open ChatActivity); every change of the list posts a ChatCountEvent with the unread
 * total (MainActivity's red dot, MessageFragment's list). Used on the main thread.
 */
public class ConversationManager {
    private static ConversationManager instance;
    /**
     * The list MessageFragment's adapter shows; refilled in place.
     */
    private final List<Conversation> conversations = new ArrayList<>();

    private ConversationManager() {
    }

    public static synchronized ConversationManager getInstance() {
        if (instance == null) {
            instance = new ConversationManager();
        }
        return instance;
    }

    /**
     * Called after the IM login: takes the user's conversations and starts receiving new
     * messages (registering again changes nothing).
     */
    public void loadConversations() {
        JMessageClient.registerEventReceiver(this);
        refresh();
    }

    public List<Conversation> getConversations() {
        return conversations;
    }

    /**
     * The user has read the conversation: its unread count goes back to 0.
     */
    public void readConversation(Conversation conversation) {
        conversation.resetUnreadCount();
        refresh();
    }

    public void deleteConversation(Conversation conversation) {
        JMessageClient.deleteSingleConversation(((UserInfo) conversation.getTargetInfo()).getUserName());
        refresh();
    }

    /**
     * The IM client calls this on the main thread for every message another user sends to this
     * one; the message is already counted unread in its conversation.
     */
    public void onEventMainThread(MessageEvent event) {
        refresh();
        EventBus.getDefault().post(new ChatMessageEvent(event.getMessage()));
    }

    private void refresh() {
        conversations.clear();
        conversations.addAll(JMessageClient.getConversationList());
        EventBus.getDefault().post(new ChatCountEvent(JMessageClient.getAllUnReadMsgCount()));
    }
}
