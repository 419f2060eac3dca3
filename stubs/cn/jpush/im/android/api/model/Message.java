package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.JsonObject;

/**
 * Stand-in for the JMessage SDK's Message (see stubs/cn/jpush/im): one message of a single
 * conversation, as sent by this user or received from the other.
 */
public class Message {

    private final MessageContent content;
    private final MessageDirect direct;
    private final UserInfo fromUser;
    private final String targetName;
    private final String customFromName;
    private volatile MessageStatus status;
    private volatile long serverMessageId;
    private volatile long createTime;
    private BasicCallback onSendCompleteCallback;

    /**
     * A message this user is about to send.
     */
    Message(MessageContent content, UserInfo me, String targetName, String customFromName) {
        this.content = content;
        this.direct = MessageDirect.send;
        this.fromUser = me;
        this.targetName = targetName;
        this.customFromName = customFromName;
        this.status = MessageStatus.send_going;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * A message the server keeps, sent by {@code from}; {@code mine} when the logged-in user
     * sent it.
     */
    public Message(JsonObject json, UserInfo from, boolean mine) {
        this.content = MessageContent.fromJson(json.getAsJsonObject("content"));
        this.direct = mine ? MessageDirect.send : MessageDirect.receive;
        this.fromUser = from;
        this.targetName = json.get("target").getAsString();
        this.customFromName = json.has("fromName") ? json.get("fromName").getAsString() : null;
        this.status = mine ? MessageStatus.send_success : MessageStatus.receive_success;
        this.serverMessageId = json.get("id").getAsLong();
        this.createTime = json.get("time").getAsLong();
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    /**
     * When the message was made; once sent, when the server took it.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 0 until the server has stored the message.
     */
    public long getServerMessageId() {
        return serverMessageId;
    }

    /**
     * The sender's user name.
     */
    public String getFromID() {
        return fromUser.getUserName();
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendCompleteCallback = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }

    /**
     * What the server gets when the message is sent.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("target", targetName);
        if (customFromName != null) {
            json.addProperty("fromName", customFromName);
        }
        json.add("content", content.toJson());
        return json;
    }

    /**
     * Records the server's answer to sending: its id and time on success.
     */
    public void sent(JsonObject stored) {
        if (stored != null) {
            serverMessageId = stored.get("id").getAsLong();
            createTime = stored.get("time").getAsLong();
            status = MessageStatus.send_success;
        } else {
            status = MessageStatus.send_fail;
        }
    }

    public void setSending() {
        status = MessageStatus.send_going;
    }
}
