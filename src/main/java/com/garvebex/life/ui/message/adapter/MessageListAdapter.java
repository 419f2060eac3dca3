/*
 * Renders a chat conversation of JMessage messages in a RecyclerView, using one row layout that
 * holds both a sent and a received bubble. onBindViewHolder decides whether to show a time header,
 * then bindMessage picks the direction, resolves a type code from 0 to 4 (text, card, voice,
 * image, or text shown in the video layout) and shows only the matching sub-view. Voice and image
 * content is downloaded asynchronously, and the callbacks fill in the row and attach click
 * handlers. Voice playback goes through one shared MediaPlayer, with playingMessageId, playingView
 * and playingPosition recording what is playing so that a later tap can stop it or switch to
 * another message. Avatars are fetched once per side and cached in two bitmap fields for later
 * rows.
 */
package com.garvebex.life.ui.message.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.ui.message.irecyclerview.AbstractViewHolder;
import com.garvebex.life.ui.message.irecyclerview.IRecyclerView;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.TimeFormatter;
import com.garvebex.life.util.VoiceReadStore;
import com.garvebex.life.view.custromview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {

    /**
     * Built from the activity in the constructor and used only by onCreateViewHolder.
     */
    private LayoutInflater layoutInflater;
    /**
     * The single player shared by all voice rows. playAudio releases it and sets it to null before
     * creating a new one, and the completion listener also nulls it, so any code touching it must
     * handle null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Animation of the speaker icon on the voice that is playing. playAudio assigns it and
     * setVoiceIcon stops it.
     */
    private AnimationDrawable animationDrawable;

    private List<Message> messages;
    private String targetUsername;
    Activity activity;
    /**
     * Cached avatar for sent rows, filled by the first getAvatarBitmap result. If that result is
     * null, the field stays null and the next bind fetches again.
     */
    private Bitmap myAvatarBitmap;
    /**
     * Cached avatar of targetUsername for received rows. Only a non-null bitmap is stored.
     */
    private Bitmap otherAvatarBitmap;
    private int playingPosition; // 正在播放的语音方向（1 为接收方）
    private SimpleDraweeView playingView; // 点击（正在播放）的语音view
    long playingMessageId = -1;//正在播放的语音id

    public MessageListAdapter(Activity context, List<Message> messages, String targetUsername, IRecyclerView recyclerView) {
        // The list is stored as a reference, not copied, so getItemCount and onBindViewHolder read
        // whatever the caller's list holds at that moment.
        this.messages = messages;
        this.activity = context;
        this.targetUsername = targetUsername;
        this.layoutInflater = LayoutInflater.from(context);
        DensityUtil.dp2px(context, 43.0F);
        DensityUtil.dp2px(context, 75.0F);
    }


    /**
     * 将语音图标改为初始状态
     *
     * @param position 语音方向，1 为接收方，其余为发送方
     * @param iconView 被点击语音小喇叭view
     */
    private void setVoiceIcon(int position, SimpleDraweeView iconView) {
        // Stops the most recently started speaker animation, then swaps in the static icon: black
        // for side 1 (received), white for any other side.
        animationDrawable.stop();
        FrescoImageLoader.loadResource(iconView, position == 1
                ? R.mipmap.icon_speak_voice_black
                : R.mipmap.icon_speak_voice_write);
    }

    private void setReadStatus(ImageView ivRead, Message message) {
        // Read state is keyed by the server message id as a string. This is the same key
        // VoiceItemClickListener adds when a received voice is played.
        Set<String> voiceRead = VoiceReadStore.getInstance().getVoiceRead();
        // The dot is hidden only when the set exists and contains the id. A null set or a missing
        // id leaves the dot visible, so id 12345 shows the dot until "12345" is added.
        ivRead.setVisibility(voiceRead != null && voiceRead.contains(String.valueOf(message.getServerMessageId()))
                ? View.GONE
                : View.VISIBLE);
    }

    /**
     * 下载音频文件
     *
     * @param content        内容
     * @param message        消息
     * @param voiceTime      音频长度textview
     * @param voiceLayout    播放文件的layout
     * @param position       语音方向，0 为发送方，1 为接收方
     * @param messagePosition 消息位置
     */
    private void downloadVoice(MessageContent content,
                               final Message message,
                               final TextView voiceTime,
                               final RelativeLayout voiceLayout,
                               final int position,
                               final int messagePosition,
                               final SimpleDraweeView voiceIcon,
                               final ImageView ivTag) {
        VoiceContent voiceContent = (VoiceContent) content;
        // Clearing the text and listener first stops a recycled row from showing the previous
        // message's length or playing its file while this download is pending.
        voiceTime.setText("");
        voiceLayout.setOnClickListener(null);
        // Tagging the layout with this message lets the callback check that the row has not been
        // rebound to another message before it writes into it.
        voiceLayout.setTag(message);
        voiceContent.downloadVoiceFile(message, new VoiceDownloadCallback(this, voiceTime, voiceContent, position, voiceLayout, voiceIcon, message, ivTag));
    }

    /**
     * Carries the views captured when the row was bound. side is 0 for a sent voice and 1 for a
     * received one, and unreadIcon is null for sent voices.
     */
    class VoiceDownloadCallback extends DownloadCompletionCallback {
        final MessageListAdapter adapter;
        final TextView textView;
        final VoiceContent content;
        final int side;
        final RelativeLayout layout;
        final SimpleDraweeView icon;
        final Message message;
        final ImageView unreadIcon;

        VoiceDownloadCallback(MessageListAdapter adapter, TextView textView, VoiceContent content, int side, RelativeLayout layout, SimpleDraweeView icon, Message message, ImageView unreadIcon) {
            this.adapter = adapter;
            this.textView = textView;
            this.content = content;
            this.side = side;
            this.layout = layout;
            this.icon = icon;
            this.message = message;
            this.unreadIcon = unreadIcon;
        }

        /**
         * Installed only after a successful download, so file is always the local voice file for
         * callback.message.
         */
        class VoiceItemClickListener implements View.OnClickListener {
            final VoiceDownloadCallback callback;
            final File file;

            VoiceItemClickListener(VoiceDownloadCallback callback, File file) {
                this.callback = callback;
                this.file = file;
            }

            @Override
            public void onClick(View v) {
                VoiceDownloadCallback owner = this.callback;
                // The server message id lets playAudio tell a second tap on the same voice (stop)
                // apart from a tap on a different one (switch playback).
                owner.adapter.playAudio(this.file, owner.side, owner.icon, owner.message.getServerMessageId());

                //处理未读状态
                if (this.callback.side == 1) {
                    VoiceReadStore.getInstance().addVoiceRead(String.valueOf(this.callback.message.getServerMessageId()));
                    VoiceDownloadCallback current = this.callback;
                    ImageView unreadIcon = current.unreadIcon;
                    if (unreadIcon != null) {
                        current.adapter.setReadStatus(unreadIcon, current.message);
                    }
                }
            }
        }

        @Override
        public void onComplete(int status, String desc, File file) {
            // Only status 0, for the message still bound to this layout, fills in the length and
            // sets the click listener, so a failed download leaves the bubble without one.
            if (status == 0 && this.layout.getTag() == this.message) {
                // Shows the duration followed by two apostrophes, e.g. a duration of 5 becomes
                // "5''".
                this.textView.setText(this.content.getDuration() + "''");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.textView.getLayoutParams();
                // The bubble widens by 2 dp for each unit of duration beyond the first, e.g.
                // duration 5 gives 4 * 2 + 15 = 23 dp. For a sent voice that margin goes on the
                // left of the text, for a received voice on the right, and the opposite side
                // always gets 3 dp.
                int minHeight = this.content.getDuration() - 1;
                if (this.side == 0) {
                    params.setMargins(DensityUtil.dp2px(this.adapter.activity, minHeight * 2 + 15), 0, DensityUtil.dp2px(this.adapter.activity, 3.0F), 0);
                } else {
                    params.setMargins(DensityUtil.dp2px(this.adapter.activity, 3.0F), 0, DensityUtil.dp2px(this.adapter.activity, minHeight * 2 + 15), 0);
                }

                this.textView.setLayoutParams(params);
                Log.i("messageId", "playAudio1: " + adapter.playingMessageId);

                // Tapping the bubble only works from this point, once the file exists locally.
                this.layout.setOnClickListener(new VoiceItemClickListener(this, file));
            }
        }
    }

    /**
     * 加载图片
     *
     * @param content    内容
     * @param targetView 图片显示view
     */
    private void loadImage(MessageContent content, final Message message, final SimpleDraweeView targetView) {
        final ImageContent imageContent = (ImageContent) content;
        imageContent.downloadOriginImage(message, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int status, String desc, final File file) {
                // A failed download or a missing file leaves the view with whatever size, image
                // and listener it already had.
                if (status != 0 || file == null) {
                    return;
                }
                int width;
                // Landscape images (width greater than height) get 193 dp wide. Portrait and
                // square images get 95 dp. Both are 125 dp high.
                if (imageContent.getWidth() > imageContent.getHeight()) {
                    width = DensityUtil.dp2px(MessageListAdapter.this.activity, 193.0F);
                } else {
                    width = DensityUtil.dp2px(MessageListAdapter.this.activity, 95.0F);
                }

                int height = DensityUtil.dp2px(MessageListAdapter.this.activity, 125.0F);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
                params.width = width;
                params.height = height;
                targetView.setLayoutParams(params);
                FrescoImageLoader.loadUrl(targetView, "file://" + file.getPath());
                targetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onFileClicked("file://" + file.getPath());
                    }
                });

            }
        });
    }

    /**
     * Set through setOnMessageItemListener. It is used by image taps in loadImage and by card taps
     * in MessageViewHolder.onClick.
     */
    private OnMessageItemListener itemListener;


    /**
     * 显示消息条时间
     *
     * @param messageViewHolder viewholder
     * @param time              时间
     */
    private void bindTime(final MessageViewHolder messageViewHolder, long time) {
        // Must be made visible explicitly because onBindViewHolder hides the time on recycled rows
        // that need no header.
        messageViewHolder.timeText.setVisibility(View.VISIBLE);
        String stringTime = TimeFormatter.formatRelativeDate(time);
        messageViewHolder.timeText.setText(stringTime);
    }

    /**
     * 显示消息内容
     *
     * @param message           消息
     * @param messageViewHolder
     */
    private void bindMessage(final MessageViewHolder messageViewHolder, Message message, int position, MessageContent messageContent) {

        String content = "";

        // 获取消息类型
        int type = 0;
        // The type comes from the "IMKeyType" number extra, and only type 1 (card) reads its title
        // from "IMKeyCardTitle".
        try {
            type = messageContent.getNumberExtra("IMKeyType").intValue();
            if (type == 1) {
                content = messageContent.getStringExtra("IMKeyCardTitle");
            }
        } catch (Exception e) {
            // Reached when reading the extra throws. Voice content becomes type 2, image content
            // becomes type 3, and any other content keeps type 0 and is treated as text.
            if (message.getContentType().equals(ContentType.voice)) {
                type = 2;
            } else if (message.getContentType().equals(ContentType.image)) {
                type = 3;
                content = "";
            }
        }

        String text = null;
        // Types 0, 1 and 4 all read their text from TextContent. Types 2 and 3 leave text null and
        // use the content object in downloadVoice or loadImage instead.
        if (type == 0 || type == 1) {
            TextContent textContent = (TextContent) messageContent;
            text = textContent.getText();
        } else if (type == 4) {
            TextContent textContent = (TextContent) messageContent;
            text = textContent.getText();
        }

        // Each row holds both bubbles, so the side not in use must be hidden explicitly or a
        // recycled row would show both.
        if (message.getDirect() == MessageDirect.send) {
            //设置显示布局
            messageViewHolder.sendLayout.setVisibility(View.VISIBLE);
            messageViewHolder.receiveLayout.setVisibility(View.GONE);

            //设置显示自己的头像
            if (myAvatarBitmap != null) {
                (messageViewHolder.sendIcon).setImageBitmap(myAvatarBitmap);
            } else {
                // Two asynchronous steps (own user info, then its bitmap). Every sent row shows
                // this same avatar, so writing it into the captured holder is correct even if the
                // row has since been rebound to another sent message.
                UserInfo myUserInfo = JMessageClient.getMyInfo();
                if (myUserInfo != null) {
                    myUserInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        public void gotResult(int result, String desc, Bitmap avatar) {
                            MessageListAdapter.this.myAvatarBitmap = avatar;
                            if (avatar != null) {
                                messageViewHolder.sendIcon.setImageBitmap(avatar);
                            }
                        }
                    });
                }
            }

            //设置发送状态
            switch (message.getStatus()) {
                case send_going:
                    messageViewHolder.progressBar.setVisibility(View.VISIBLE);
                    messageViewHolder.errorIcon.setVisibility(View.GONE);
                    break;
                case send_success:
                    messageViewHolder.progressBar.setVisibility(View.GONE);
                    messageViewHolder.errorIcon.setVisibility(View.GONE);
                    break;
                case send_fail:
                    messageViewHolder.progressBar.setVisibility(View.GONE);
                    messageViewHolder.errorIcon.setVisibility(View.VISIBLE);
                    break;

            }

            //文字填入
            if (type == 0) {
                // Each branch first calls setSendType so that only the sub-view for this type is
                // visible.
                setSendType(messageViewHolder, type);
                messageViewHolder.sendText.setText(text);
            } else if (type == 1) {
                setSendType(messageViewHolder, type);
                messageViewHolder.sendCardTitle.setText(content);
            } else if (type == 2) {
                setSendType(messageViewHolder, type);
                // Sent voices pass side 0 and no unread icon, because only received voices track
                // read state.
                downloadVoice(messageContent, message, messageViewHolder.sendVoiceTime, messageViewHolder.sendVoiceLayout, 0, position, messageViewHolder.sendVoiceIcon, null);

            } else if (type == 3) {
                setSendType(messageViewHolder, type);
                loadImage(messageContent, message, messageViewHolder.sendImage);
            } else if (type == 4) {
                setSendType(messageViewHolder, type);
                messageViewHolder.sendVideoText.setText(text);
            }

        }

        if (message.getDirect() == MessageDirect.receive) {
            //设置显示布局
            messageViewHolder.sendLayout.setVisibility(View.GONE);
            messageViewHolder.receiveLayout.setVisibility(View.VISIBLE);

            //显示对方头像
            if (otherAvatarBitmap != null) {
                (messageViewHolder.receiveIcon).setImageBitmap(otherAvatarBitmap);
            } else {
                // Looks up the other party by targetUsername and then fetches that user's bitmap.
                // Nothing is cached until a non-null bitmap arrives, so rows bound before then
                // each start their own fetch.
                JMessageClient.getUserInfo(targetUsername, new GetUserInfoCallback() {
                    public void gotResult(int result, String desc, final UserInfo userInfo) {
                        if (userInfo == null) {
                            return;
                        }
                        userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                            public void gotResult(int result, String desc, Bitmap avatar) {
                                if (avatar != null) {
                                    MessageListAdapter.this.otherAvatarBitmap = avatar;
                                    messageViewHolder.receiveIcon.setImageBitmap(avatar);
                                }

                            }
                        });
                    }
                });
            }

            if (type == 0) {
                setReceiveType(messageViewHolder, type);
                messageViewHolder.receiveText.setText(text);
            } else if (type == 1) {
                setReceiveType(messageViewHolder, type);
                messageViewHolder.receiveCardTitle.setText(content);
            } else if (type == 2) {
                setReceiveType(messageViewHolder, type);
                // The read dot is set before the download starts, so it is correct even while the
                // duration is still blank.
                setReadStatus(messageViewHolder.unreadIcon, message);
                downloadVoice(messageContent, message, messageViewHolder.receiveVoiceTime, messageViewHolder.receiveVoiceLayout, 1, position, messageViewHolder.receiveVoiceIcon, messageViewHolder.unreadIcon);
            } else if (type == 3) {
                setReceiveType(messageViewHolder, type);
                loadImage(messageContent, message, messageViewHolder.receiveImage);
            } else if (type == 4) {
                setReceiveType(messageViewHolder, type);
                messageViewHolder.receiveVideoText.setText(text);
            }
        }

    }

    /**
     * 播放语音文件
     *
     * @param file     语音文件
     * @param position 语音方向，1 为接收方，其余为发送方
     */
    private void playAudio(File file, final int position, final SimpleDraweeView imageView, long messageId) {
        // A second tap on the voice that is playing acts as a toggle. The player is released only
        // if it is still playing, because the completion listener has already released it when
        // playback ended. The icon is then reset and the id cleared.
        if (playingMessageId == messageId) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
            //恢复正在播放的position
            setVoiceIcon(position, imageView);
            playingMessageId = -1;
        } else {
            try {
                // Switching to another voice stops the current one and resets its icon using the
                // saved playingPosition and playingView. An idle player, such as the initial
                // unprepared one, is just released.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        //恢复正在播放的position
                        setVoiceIcon(playingPosition, playingView);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }

                //播放
                mediaPlayer = new MediaPlayer();
                // prepare runs synchronously, so the file is fully ready before start. Tap A then
                // tap B stops A, resets A's icon and starts B.
                mediaPlayer.setDataSource(activity, Uri.parse(file.getPath()));
                mediaPlayer.prepare();
                mediaPlayer.start();
                //播放完成的监听
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // When playback ends the player is released and nulled, the icon returns to
                    // its static state and the id is cleared, so the next tap on any voice starts
                    // fresh.
                    public void onCompletion(MediaPlayer player) {
                        // 重置播放器
                        mediaPlayer.release();
                        mediaPlayer = null;
                        //恢复未播放状态
                        setVoiceIcon(position, imageView);
                        playingMessageId = -1;
                    }
                });
            } catch (IOException e) {
                // On an IOException, playback state is cleared and the method returns before the
                // icon animation or the playing fields are set.
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                playingMessageId = -1;
                return;
            }
            // Received voices (side 1) use the left-facing animation and all others the
            // right-facing one. The cast expects these resources to be animation drawables.
            imageView.setImageResource(position == 1
                    ? R.drawable.bt_speak_left
                    : R.drawable.bt_speak_right);
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            // Saving the id, view and side here is what lets the next playAudio call stop this
            // playback and restore this icon.
            playingMessageId = messageId;
            Log.i("messageId", "playAudio3: " + playingMessageId);
            playingView = imageView;
            playingPosition = position;
        }
    }

    /**
     * Stops and releases the player only while it is playing. playingMessageId, playingView and
     * the animation keep their values.
     */
    public void stopAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }


    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        //如果超过60s显示时间
        Message m = messages.get(position);
        final long createTime = m.getCreateTime();
        // position 0 short-circuits, so position - 1 is never -1. The header appears when a
        // message is at least 60000 ms after the previous one: gaps of 59000 ms hide it and gaps
        // of 60000 ms show it.
        if (position == 0 || createTime - messages.get(position - 1).getCreateTime() >= 60000) {
            //显示时间
            bindTime(holder, createTime);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        // 显示消息
        MessageContent messageContent = messages.get(position).getContent();
        // Binding always runs in full because every sub-view's visibility and content must be
        // reset on a recycled holder.
        bindMessage(holder, m, position, messageContent);
    }

    /**
     * 设置消息item监听
     *
     * @param itemListener
     */
    public void setOnMessageItemListener(OnMessageItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnMessageItemListener {
        void onCardClicked(int position, String fromId);

        void onFileClicked(String url);
    }

    /**
     * 设置接收的显示
     *
     * @param holder
     * @param type
     */
    public void setReceiveType(MessageViewHolder holder, int type) {
        // For type 0 to 4 exactly one of the five received sub-views ends up visible and the rest
        // are hidden, which clears whatever a recycled row showed before.
        holder.receiveText.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        holder.receiveCardLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        holder.receiveVoiceLayout.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        holder.receiveImage.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        holder.receiveVideoLayout.setVisibility((type == 4) ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置发送的显示
     *
     * @param holder
     * @param type
     */
    public void setSendType(MessageViewHolder holder, int type) {
        // Same rule as setReceiveType, applied to the sent bubble's five sub-views.
        holder.sendText.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        holder.sendCardLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        holder.sendVoiceLayout.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        holder.sendImage.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        holder.sendVideoLayout.setVisibility((type == 4) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout holding both bubbles, so there is a single view type
        // and bindMessage handles the differences.
        View rowView = layoutInflater.inflate(R.layout.view_adapter_message_list, parent, false);
        return new MessageViewHolder(rowView);
    }

    /**
     * Holds every sub-view of both bubbles, looked up once when the row is created. It handles
     * clicks on the card layouts. Its listener on the image views is replaced by loadImage once an
     * image downloads.
     */
    public class MessageViewHolder extends AbstractViewHolder implements View.OnClickListener {
        private RelativeLayout receiveLayout;
        private CircleImageView receiveIcon;
        private TextView receiveText;
        private RelativeLayout sendLayout;
        private CircleImageView sendIcon;
        private TextView sendText;
        private TextView timeText;
        private RelativeLayout receiveCardLayout;
        private TextView receiveCardTitle;
        private SimpleDraweeView receiveImage;
        private RelativeLayout receiveVoiceLayout;
        private TextView receiveVoiceTime;
        private SimpleDraweeView receiveVoiceIcon;
        private ImageView unreadIcon;
        private RelativeLayout sendCardLayout;
        private TextView sendCardTitle;
        private SimpleDraweeView sendImage;
        private RelativeLayout sendVoiceLayout;
        private TextView sendVoiceTime;
        private SimpleDraweeView sendVoiceIcon;
        private TextView sendVideoText;
        private RelativeLayout sendVideoLayout;
        private TextView receiveVideoText;
        private RelativeLayout receiveVideoLayout;
        private ImageView errorIcon;
        private ProgressBar progressBar;

        public MessageViewHolder(View itemView) {
            super(itemView);
            receiveLayout = itemView.findViewById(R.id.rl_receive);
            receiveIcon = itemView.findViewById(R.id.iv_receiveIcon);
            receiveText = itemView.findViewById(R.id.tv_receive_message);
            sendLayout = itemView.findViewById(R.id.rl_send);
            sendIcon = itemView.findViewById(R.id.iv_sendIcon);
            sendText = itemView.findViewById(R.id.tv_send_message);
            timeText = itemView.findViewById(R.id.tv_time);
            receiveCardLayout = itemView.findViewById(R.id.rl_receive_card);
            receiveCardTitle = itemView.findViewById(R.id.tv_card_receive_title);
            TextView caerLook = itemView.findViewById(R.id.tv_card_receive_look);
            receiveImage = itemView.findViewById(R.id.sdv_receive_image);
            receiveVoiceLayout = itemView.findViewById(R.id.rl_voice_receive);
            receiveVoiceTime = itemView.findViewById(R.id.tv_receive_voice_time);
            receiveVoiceIcon = itemView.findViewById(R.id.sdv_receive_voice);
            unreadIcon = itemView.findViewById(R.id.iv_no_read);
            sendCardLayout = itemView.findViewById(R.id.rl_send_card);
            sendCardTitle = itemView.findViewById(R.id.tv_card_send_title);
            TextView cardSendLook = itemView.findViewById(R.id.tv_card_send_look);
            sendImage = itemView.findViewById(R.id.sdv_send_image);
            sendVoiceLayout = itemView.findViewById(R.id.rl_voice_send);
            sendVoiceTime = itemView.findViewById(R.id.tv_send_voice_time);
            sendVoiceIcon = itemView.findViewById(R.id.sdv_send_voice);
            sendVoiceIcon = itemView.findViewById(R.id.sdv_send_voice);
            sendVideoText = itemView.findViewById(R.id.tv_send_video_message);
            sendVideoLayout = itemView.findViewById(R.id.rl_send_video);
            receiveVideoText = itemView.findViewById(R.id.tv_receive_video_message);
            receiveVideoLayout = itemView.findViewById(R.id.rl_receive_video);
            errorIcon = itemView.findViewById(R.id.iv_error);
            progressBar = itemView.findViewById(R.id.progressbar);

            // Image views are registered too, but onClick only acts on the two card ids.
            sendCardLayout.setOnClickListener(this);
            receiveCardLayout.setOnClickListener(this);
            receiveImage.setOnClickListener(this);
            sendImage.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The holder's adapter position is reduced by 2 before it indexes messages and is
            // passed on. For example, adapter position 5 reads messages.get(3).
            position = position - 2;
            int id = v.getId();
            if (id == R.id.rl_receive_card || id == R.id.rl_send_card) {
                // Card taps on either side report the message's sender id from getFromID.
                itemListener.onCardClicked(position, messages.get(position).getFromID());
            }
        }


    }
}
