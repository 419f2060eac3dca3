/*
 * Shows one user's videos as square cover thumbnails in a two-column grid, with spacers worked out
 * as in the picture grid. A tap does not open the player directly: it stores the video id in a
 * field and asks DynamicCountPresenter to load it. The presenter answers through
 * VideoActionListener, which reads that field back together with the userId given at construction.
 * A result of 1 opens TikTokActivity, 2 and -1 show a toast, and any other code does nothing.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.garvebex.life.bean.VideoBean;
import com.garvebex.life.bean.VideoDataBean;
import com.garvebex.life.network.OssImageUrl;
import com.garvebex.life.ui.community.controller.callback.ActionResultCallback;
import com.garvebex.life.ui.community.controller.dynamic.DynamicCountPresenter;
import com.garvebex.life.ui.tiktok.TikTokActivity;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class PageVideoAdapter extends RecyclerView.Adapter<PageVideoAdapter.ViewHolder> {
    private Context context;
    private int imageSize;

    private List<VideoBean> videos = new ArrayList<>();

    public List<VideoBean> getVideos() {
        return videos;
    }

    private int layoutMode = -1;

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    // Fixed for the adapter's lifetime; it goes into every VideoDataBean sent to the player.
    private int userId;

    private DynamicCountPresenter controller;

    public PageVideoAdapter(int userId) {
        this.userId = userId;
        // Created once, so every tap on any row goes through the same presenter and listener.
        this.controller = new DynamicCountPresenter(new VideoActionListener());
    }

    // Holds the id of the last tapped video. If a second tap comes before the first result, the
    // callback works with the second id.
    private int videoId;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VideoBean bean = videos.get(position);
        holder.marginTop.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
        // items of the last row in the two-column grid get a bottom margin
        boolean end = position % 2 == 0 && position == videos.size() - 2 || position == videos.size() - 1 || (position % 2 == 1 && position == videos.size() - 1);
        // With four videos, positions 2 and 3 get the spacer; with three, only position 2 does.
        holder.marginBottom.setVisibility(end ? View.VISIBLE : View.GONE);
        // Width and height are the same pixel size, so the cover is requested square.
        FrescoImageLoader.loadUrl(holder.thumb, bean.cover + OssImageUrl.buildResizeUrl(imageSize, imageSize));
        holder.itemView.setOnClickListener(v -> {
            this.videoId = bean.id;
            // Starts a check instead of opening the video; the result code decides what happens
            // next.
            this.controller.loadCount(videoId);
        });

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.marginBottom.getLayoutParams();
        // Mode 0 gives a 75dp spacer; any other value, including the default -1, gives 25dp.
        lp.height = layoutMode == 0 ? DensityUtil.dp2px(context, 75.0F) : DensityUtil.dp2px(context, 25.0F);
        holder.marginBottom.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // Read once a holder is created because it needs a Context; every later bind uses it in
        // the resize URL.
        this.imageSize = context.getResources().getDimensionPixelSize(R.dimen.dp_160);
        View v = LayoutInflater.from(context).inflate(R.layout.view_adapter_person_video, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginTop)
        TextView marginTop;
        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.thumb)
        SimpleDraweeView thumb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 1: open the video, 2: the post was deleted, -1: request failed
    private class VideoActionListener implements ActionResultCallback {
        @Override
        public void onActionResult(int result) {
            switch (result) {
                case 1:
                    VideoDataBean dataBean = new VideoDataBean(userId, videoId, null);
                    // Starts the player from the context stored when a holder was last created.
                    context.startActivity(new Intent(context, TikTokActivity.class).putExtra("videoDataBean", dataBean));
                    break;
                case 2:
                    ToastUtils.showToastIfEnabled("该动态已被删除");
                    break;
                case -1:
                    ToastUtils.showToastIfEnabled("请求失败");
                    break;
            }
        }
    }
}
