/*
 * Shows a topic page: a header at position 0 built from the values passed to setTopicInfo,
 * followed by DynamicBean items whose holders a DynamicsAdapterController creates and binds. Every
 * list position after the header maps to items at that position minus one. The controller and the
 * header image size are set up in onCreateViewHolder, so setTopicInfo and setListener must come
 * before holders are created for the controller to receive the topic and the listener.
 */
package com.garvebex.life.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.network.OssImageUrl;
import com.garvebex.life.ui.community.controller.DynamicsActionListener;
import com.garvebex.life.ui.community.controller.DynamicsAdapterController;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class TopicDetailAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private String topic;
    private String headerUrl;
    private String introduction;
    /**
     * A value of -1 keeps the participant count hidden until setTopicInfo supplies zero or more.
     */
    private int participantCount = -1;
    /**
     * Header image edge in pixels, computed in onCreateViewHolder before any bind happens.
     */
    private int imageSize;
    private DynamicsAdapterController controller;
    private List<DynamicBean> items = new ArrayList<>();
    private DynamicsActionListener listener;

    public List<DynamicBean> getItems() {
        return items;
    }

    public void setListener(DynamicsActionListener listener) {
        this.listener = listener;
    }

    public void setTopicInfo(String topic, String headerUrl, String introduction, int participantCount) {
        this.topic = topic;
        this.headerUrl = headerUrl;
        this.introduction = introduction;
        this.participantCount = participantCount;
    }

    // One extra slot for the topic header
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * The header gets 2. Any other position looks up the item at position minus one: type 2 gives
     * 0 and every other type gives 1, so the header's value never collides with an item's.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        } else {
            if (items.get(position - 1).type == 2) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HHolder) {
            final HHolder hHolder = (HHolder) viewHolder;
            // The resize suffix for a square of imageSize pixels is appended to the header URL.
            FrescoImageLoader.loadUrl(hHolder.sdvHeader, headerUrl + OssImageUrl.buildResizeUrl(imageSize, imageSize));
            if (TextUtils.isEmpty(topic)) {
                hHolder.topicName.setVisibility(View.GONE);
            } else {
                hHolder.topicName.setVisibility(View.VISIBLE);
                hHolder.topicName.setText(topic);
            }
            if (participantCount < 0) {
                hHolder.joinCount.setVisibility(View.GONE);
            } else {
                hHolder.joinCount.setVisibility(View.VISIBLE);
                String text;
                // Below 10000 the count is shown as it is. From 10000 up it is shown in
                // ten-thousands to one decimal, rounded half up, with a different suffix. The cast
                // to double happens before the division, so 12345 gives 1.2345 and then "1.2", and
                // 19999 gives "2.0".
                if (participantCount < 10000) {
                    text = participantCount + "人参与";
                } else {
                    BigDecimal bigDecimal = new BigDecimal((double) participantCount / 10000);
                    text = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万人参与";
                }
                hHolder.joinCount.setText(text);
            }
            if (TextUtils.isEmpty(introduction)) {
                hHolder.introduceLay.setVisibility(View.GONE);
            } else {
                hHolder.introduceLay.setVisibility(View.VISIBLE);
                hHolder.introduce.setText(introduction);
            }
        } else {
            // The position is shifted by one to skip the header. The last argument is a fixed 1
            // where DynamicsAdapter passes its pageType.
            controller.bindViewHolder(viewHolder, items, i - 1, 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every call builds a new controller with the current topic and listener, and later binds
        // use the most recent one. The cast fails if the context is not an Activity.
        activity = (Activity) viewGroup.getContext();
        imageSize = DensityUtil.dp2px(activity, 105.0F);
        controller = new DynamicsAdapterController(activity, topic);
        controller.setActionListener(listener);
        if (i == 2) {
            // The header is inflated without a parent, so full-width, wrap-height layout params
            // are set by hand.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_head_trends, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HHolder(view);
        } else {
            return controller.createViewHolder(i);
        }
    }

    class HHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;
        @BindView(R.id.tv_topic)
        TextView topicName;
        @BindView(R.id.tv_join_count)
        TextView joinCount;
        @BindView(R.id.introduceLay)
        LinearLayout introduceLay;
        @BindView(R.id.introduce)
        TextView introduce;

        public HHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
