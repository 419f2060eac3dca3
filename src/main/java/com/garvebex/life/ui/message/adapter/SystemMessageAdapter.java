/*
 * Binds system messages into conversation-style rows of a RecyclerView, all built from one layout
 * and one holder type. Each row shows a relative time, an unread badge, a title, a text and an
 * avatar. Type 0 and unlisted types take these from the bean and load the avatar from its logo URL
 * with a resize suffix, while types 6, 7 and 10 to 16 use fixed titles and bundled icons. Taps on
 * the row and on its delete button go to the TabListener with the row's adapter position.
 */
package com.garvebex.life.ui.message.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.SystemMessageBean;
import com.garvebex.life.network.OssImageUrl;
import com.garvebex.life.ui.home.callbacks.TabListener;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.TimeFormatter;

import java.util.List;

@SuppressLint({"SetTextI18n","InflateParams"})
public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SystemMessageBean> messages;
    private LayoutInflater inflater;
    // Edge length in pixels for the avatar resize request, derived from 50 dp at the current
    // screen density.
    private int avatarSize;
    private TabListener listener;


    public SystemMessageAdapter(Activity context, List<SystemMessageBean> messages, TabListener listener) {
        this.messages = messages;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        avatarSize = DensityUtil.dp2px(context, 50);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SystemMessageBean bean = messages.get(position);
        int type = bean.getType();
        // The cast holds because onCreateViewHolder only ever creates MessageViewHolder.
        MessageViewHolder msgHolder = (MessageViewHolder) viewHolder;
        if (0 == type) {
            msgHolder.timeText.setVisibility(View.VISIBLE);
            // add_time is scaled by 1000 in long arithmetic before formatting; e.g. 1,600,000,000
            // gives 1,600,000,000,000, past the range where an int product would wrap.
            String formatTime = TimeFormatter.formatRelativeDate(bean.getAdd_time() * 1000L);
            msgHolder.timeText.setText(formatTime);
            // For type 0 the badge is binary: status 0 hides it and any other status shows a fixed
            // 1.
            if (bean.getStatus()==0){
                //已读
                msgHolder.messageCount.setVisibility(View.GONE);
            }else {
                //未读
                msgHolder.messageCount.setVisibility(View.VISIBLE);
                msgHolder.messageCount.setText("1");
            }
            msgHolder.messageText.setText(bean.getMsg());
            msgHolder.nickName.setText(bean.getTitle());
            // The resize suffix is appended to the logo URL so the image is requested at
            // avatarSize on both sides.
            FrescoImageLoader.loadUrl(msgHolder.avatar, bean.getLogo()+OssImageUrl.buildResizeUrl(avatarSize, avatarSize));
        } else {
            msgHolder.timeText.setVisibility(View.VISIBLE);
            String formatTime = TimeFormatter.formatRelativeDate(bean.getAdd_time() * 1000L);
            msgHolder.timeText.setText(formatTime);
            // Other types use status as a tier: 0 hides the badge, a non-zero value below 100
            // shows getUnread_count(), and 100 or more shows dots; e.g. status 5 shows the count,
            // 150 shows the dots, and a negative status also shows the count.
            if (bean.getStatus()==0){
                //已读
                msgHolder.messageCount.setVisibility(View.GONE);
            }else {
                //未读
                if (bean.getStatus()<100){
                    //状态值小于100，显示未读数
                    msgHolder.messageCount.setVisibility(View.VISIBLE);
                    msgHolder.messageCount.setText(""+bean.getUnread_count());
                }else{
                    //否则显示省略号
                    msgHolder.messageCount.setVisibility(View.VISIBLE);
                    msgHolder.messageCount.setText("· · ·");
                }
            }
            // Every branch sets title, text and avatar, so a recycled row never keeps another
            // message's content.
            switch (bean.getType()) {
                case 6: //认证成功
                    msgHolder.nickName.setText("认证成功");
                    msgHolder.messageText.setText("您可完善资料或联系团员与团队");
                    FrescoImageLoader.loadResource(msgHolder.avatar,R.mipmap.icon_news_authentication_success);
                    break;
                case 7: //认证失败
                    msgHolder.nickName.setText("认证失败");
                    msgHolder.messageText.setText("认证成功后即可联系团员与团队");
                    FrescoImageLoader.loadResource(msgHolder.avatar,R.mipmap.icon_news_authentication_fail);
                    break;
                case 10: //重新认证成功
                    msgHolder.nickName.setText("重新认证成功");
                    msgHolder.messageText.setText("您认证信息已更新");
                    FrescoImageLoader.loadResource(msgHolder.avatar,R.mipmap.icon_news_authentication_success);
                    break;
                case 11: //重新认证失败
                    msgHolder.nickName.setText("重新认证失败");
                    msgHolder.messageText.setText("您上一次认证成功信息仍然有效");
                    FrescoImageLoader.loadResource(msgHolder.avatar,R.mipmap.icon_news_authentication_fail);
                    break;
                case 14: //关注达到1000
                    msgHolder.nickName.setText("您的粉丝已达到1000");
                    msgHolder.messageText.setText("赠您10喜悦值，粉丝达2000赠20喜悦值");
                    FrescoImageLoader.loadResource(msgHolder.avatar,R.mipmap.icon_news_fans);
                    break;
                case 15:
                    msgHolder.nickName.setText("您的粉丝已达到1000");
                    msgHolder.messageText.setText("您可发布1分钟长视频社交动态");
                    FrescoImageLoader.loadResource(msgHolder.avatar,R.mipmap.icon_news_fans);
                    break;
                case 16: //关注达到2000并发放奖励
                    msgHolder.nickName.setText("您的粉丝已达到2000");
                    msgHolder.messageText.setText("赠您20喜悦值");
                    FrescoImageLoader.loadResource(msgHolder.avatar,R.mipmap.icon_news_fans);
                    break;
                // Likes and follows keep the server text as the body but use a fixed title and a
                // bundled icon.
                case 12: //赞了你
                    msgHolder.nickName.setText("赞了你");
                    msgHolder.messageText.setText(bean.getMsg());
                    FrescoImageLoader.loadResource(msgHolder.avatar,R.mipmap.icon_news_fabulous);
                    break;
                case 13: //关注了你
                    msgHolder.nickName.setText("关注了你");
                    msgHolder.messageText.setText(bean.getMsg());
                    FrescoImageLoader.loadResource(msgHolder.avatar,R.mipmap.icon_news_follow);
                    break;
                // Unlisted types fall back to the same bean-driven title, text and logo as type 0.
                default:
                    msgHolder.messageText.setText(bean.getMsg());
                    msgHolder.nickName.setText(bean.getTitle());
                    FrescoImageLoader.loadUrl(msgHolder.avatar, bean.getLogo() + OssImageUrl.buildResizeUrl(avatarSize, avatarSize));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root layout params in the XML are not applied and the
        // layout manager supplies default ones.
        View view = inflater.inflate(R.layout.view_adapter_conversation_list, null);
        return new MessageViewHolder(view);
    }

    // Holds the row's views and routes its two clickable parts to the adapter's TabListener.
    public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout conversationLayout;
        private SimpleDraweeView avatar;
        private TextView nickName;
        private TextView messageText;
        private TextView timeText;
        private TextView messageCount;
        private Button deleteButton;

        public MessageViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.sdv_header);
            nickName = itemView.findViewById(R.id.tv_nickName);
            messageText = itemView.findViewById(R.id.tv_message);
            timeText = itemView.findViewById(R.id.tv_time);
            messageCount = itemView.findViewById(R.id.tv_message_count);
            conversationLayout=itemView.findViewById(R.id.ll_conversation) ;
            deleteButton = itemView.findViewById(R.id.btn_delete);
            // The holder serves as the click listener for both views and tells them apart by id in
            // onClick.
            deleteButton.setOnClickListener(this);
            conversationLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_conversation:
                   // The position is read at tap time, so it matches the current data even after
                   // rows moved; while a change is pending it is RecyclerView.NO_POSITION and is
                   // passed on unchanged.
                   listener.onPageChanged(getAdapterPosition());
                    break;
                case R.id.btn_delete:
                    // Delete taps are reported through onPageReset with the same position.
                    listener.onPageReset(getAdapterPosition());
                    break;
                default:
                    break;
            }
        }
    }

    public interface MessageListener {

    }

    public void setMessageListener(MessageListener messageListener) {

    }
}
