package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.ImCore;
import cn.jpush.im.android.api.content.MessageContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JMessage SDK's Conversation (see stubs/cn/jpush/im): the single conversation of
 * the logged-in user with one other user. The messages (oldest first) and the unread count are
 * loaded from the replacement server at login and kept up to date by sending and by the poll
 * that brings new messages.
 */
public class Conversation {

    private final UserInfo targetInfo;
    private final List<Message> messages = new ArrayList<>();
    private int unreadCount;

    public Conversation(UserInfo targetInfo) {
        this.targetInfo = targetInfo;
    }

    /**
     * The conversation with the user, made if there is none yet; null when not logged in or when
     * the server has no such user.
     */
    public static Conversation createSingleConversation(String username) {
        return ImCore.createConversation(username);
    }

    public Message createSendMessage(MessageContent content) {
        return createSendMessage(content, null);
    }

    /**
     * A new message to the target, already in this conversation with status send_going; null
     * when not logged in. {@code customFromName} travels with the message.
     */
    public Message createSendMessage(MessageContent content, String customFromName) {
        UserInfo me = ImCore.getMyInfo();
        if (me == null || content == null) {
            return null;
        }
        Message message = new Message(content, me, targetInfo.getUserName(), customFromName);
        add(message, false);
        return message;
    }

    /**
     * Adds a message; a received one counts as unread.
     */
    public synchronized void add(Message message, boolean unread) {
        messages.add(message);
        if (unread) {
            unreadCount++;
        }
    }

    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    /**
     * Up to {@code limit} messages from position {@code offset}, counted from the oldest.
     */
    public synchronized List<Message> getMessagesFromOldest(int offset, int limit) {
        int from = Math.max(0, Math.min(offset, messages.size()));
        int to = Math.max(from, Math.min(messages.size(), from + Math.max(0, limit)));
        return new ArrayList<>(messages.subList(from, to));
    }

    /**
     * The other user (a UserInfo).
     */
    public Object getTargetInfo() {
        return targetInfo;
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * The time of the latest message, or 0 when there is none.
     */
    public long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest == null ? 0 : latest.getCreateTime();
    }

    public synchronized int getUnReadMsgCnt() {
        return unreadCount;
    }

    public synchronized void setUnReadMsgCnt(int count) {
        unreadCount = count;
    }

    /**
     * Marks every message read, here and on the server.
     */
    public boolean resetUnreadCount() {
        setUnReadMsgCnt(0);
        ImCore.markRead(targetInfo.getUserName());
        return true;
    }

    /**
     * The other user's avatar if it is in the app's cache, else null (the user has none, or it is
     * being fetched in the background for a later call). Does no network work on the calling
     * thread, so the lists may call it on the main thread.
     */
    public File getAvatarFile() {
        return targetInfo.getCachedAvatarFile();
    }
}
