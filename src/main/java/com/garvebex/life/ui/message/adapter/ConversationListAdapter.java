/*
 * RecyclerView adapter for the message list: each row shows one conversation's target user, a
 * preview of its latest message, the relative date of the last message, an unread badge and an
 * avatar. The preview label comes from the message's IMKeyType number extra. When that extra can't
 * be read, the content type decides the label. Taps on a row and on its delete button are passed
 * to the TabListener with the row's adapter position.
 */
package com.garvebex.life.ui.message.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.ui.home.callbacks.TabListener;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.TimeFormatter;

import java.io.File;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ConversationViewHolder> {
    /**
     * Held by reference, so the caller changes this list and notifies the adapter; getItemCount
     * reads its size.
     */
    private List<Conversation> conversations;
    private LayoutInflater inflater;
    private TabListener actionListener;

    public ConversationListAdapter(Activity activity, List<Conversation> conversations, TabListener actionListener) {
        this.conversations = conversations;
        this.actionListener = actionListener;
        inflater = LayoutInflater.from(activity);
        DensityUtil.dp2px(activity, 43.0F);
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root layout parameters from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.view_adapter_conversation_list, null);
        return new ConversationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        // Casts the target to UserInfo, so every conversation in the list must be a single
        // (one-to-one) conversation.
        UserInfo myInfo = (UserInfo) conversations.get(position).getTargetInfo();
        String dateText = "";
        int messageCount = 0;
        // An empty nickname falls back to the user name; the value is compared with equals, so the
        // nickname must not be null.
        holder.nicknameView.setText(myInfo.getNickname().equals("") ? myInfo.getUserName() : myInfo.getNickname());
        bindLastMessage(conversations.get(position).getLatestMessage(), holder);
        //获取最后一条消息的时间
        dateText = TimeFormatter.formatRelativeDate(conversations.get(position).getLastMsgDate());
        holder.timeView.setText(dateText);

        //获取未读消息数量
        messageCount = conversations.get(position).getUnReadMsgCnt();
        // The badge is capped: 150 unread shows "99+", 0 hides the badge and 5 shows "5".
        if (messageCount > 99) {
            holder.unreadCountView.setVisibility(View.VISIBLE);
            holder.unreadCountView.setText("99+");
        } else if (messageCount == 0) {
            holder.unreadCountView.setVisibility(View.GONE);
        } else {
            holder.unreadCountView.setVisibility(View.VISIBLE);
            holder.unreadCountView.setText(String.valueOf(messageCount));
        }


        //获取头像
        File avatar = conversations.get(position).getAvatarFile();
        SimpleDraweeView sdv_avatar = holder.avatarView;
        // Conversations without an avatar file show the bundled blank photo, so a recycled row
        // never keeps another user's image.
        if (avatar != null) {
            FrescoImageLoader.loadUrl(sdv_avatar, "file://" + conversations.get(position).getAvatarFile().getPath());
        } else {
            FrescoImageLoader.loadResource(sdv_avatar, R.mipmap.blank_photo);
        }
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }


    //绑定聊天记录
    private void bindLastMessage(Message msg, ConversationViewHolder holder) {
        // With no latest message, the preview text is not set.
        if (msg != null) {
            MessageContent messageContent = msg.getContent();
            int imkeyType = 0;
            try {
                // Any exception while reading the extra falls back to the content type: voice
                // gives 2, image gives 3 and anything else gives 0.
                imkeyType = messageContent.getNumberExtra("IMKeyType").intValue();
            } catch (Exception e) {
                imkeyType = 0;
                if (messageContent.getContentType() == ContentType.voice) {
                    imkeyType = 2;
                }
                if (messageContent.getContentType() == ContentType.image) {
                    imkeyType = 3;
                }
            }
            setLastMessagePreview(imkeyType, holder, messageContent);
        }
    }


    private void setLastMessagePreview(int imkeyType, ConversationViewHolder holder, MessageContent content) {
        // Type 0 casts the content to TextContent and shows its text; types 1 to 4 show fixed
        // labels, 4 being the one VideoCallSendActivity sends; any other value leaves the preview
        // unchanged.
        switch (imkeyType) {
            case 0:
                TextContent textContent = (TextContent) content;
                holder.messageView.setText(textContent.getText());
                break;
            case 1:
                holder.messageView.setText("[资料]");
                break;
            case 2:
                holder.messageView.setText("[语音]");
                break;
            case 3:
                holder.messageView.setText("[图片]");
                break;
            case 4:
                holder.messageView.setText("[视频通话]");
                break;
        }
    }


    public class ConversationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nicknameView;
        private TextView timeView;
        private TextView unreadCountView;
        private TextView messageView;
        private SimpleDraweeView avatarView;
        private LinearLayout conversationLayout;
        private Button deleteButton;


        public ConversationViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.sdv_header);
            nicknameView = itemView.findViewById(R.id.tv_nickName);
            messageView = itemView.findViewById(R.id.tv_message);
            timeView = itemView.findViewById(R.id.tv_time);
            unreadCountView = itemView.findViewById(R.id.tv_message_count);
            conversationLayout = itemView.findViewById(R.id.ll_conversation);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            // The holder itself handles both clicks and tells them apart by view ID in onClick.
            deleteButton.setOnClickListener(this);
            conversationLayout.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // A row tap calls onPageChanged and a delete tap calls onPageReset, each with the
            // current adapter position.
            switch (v.getId()) {
                case R.id.ll_conversation:
                    actionListener.onPageChanged(getAdapterPosition());
                    break;
                case R.id.btn_delete:
                    actionListener.onPageReset(getAdapterPosition());
                    break;

            }
        }
    }
}
