/*
 * Binds a list of TikTokBean to full-screen pages, one item layout per video. Each holder builds
 * its own TikTokController and attaches it to its IjkVideoView, so every page has its own cover
 * thumbnail and controls. Binding fills the cover, avatar, name, text, counts and like state, then
 * wires the buttons to the TikTokAdapterListener if one is set. Recycling a page releases its
 * player.
 */
package com.garvebex.life.ui.tiktok.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.TikTokBean;
import com.garvebex.life.ui.tiktok.shinebuttonlib.ShineButton;
import com.garvebex.life.ui.tiktok.utils.TikTokController;
import com.garvebex.life.ui.tiktok.utils.ViewPagerLayoutManager;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.videoplayer.player.IjkVideoView;

import java.util.List;

/**
 * One full-screen page per video: the player (the item's second child, which TikTokActivity plays)
 * with its controller showing the cover, and over it the publisher, the text, the like and share
 * counts and the buttons, which report to the TikTokAdapterListener.
 */
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoHolder> {

    /**
     * Events from a page's buttons; position is the adapter position given when the page was
     * bound.
     */
    public interface TikTokAdapterListener {
        void onBackClick();

        void onDetailClick(int position);

        void onLikeClick(int position, int loved, ShineButton shineButton);

        void onMoreClick(int position);

        void onUserClick(int position);
    }

    /**
     * Kept as given, not copied, so getItemCount follows changes the owner makes to this list.
     */
    private final List<TikTokBean> videos;
    private final Context context;
    private TikTokAdapterListener listener;

    public TikTokAdapter(List<TikTokBean> videos, Context context, ViewPagerLayoutManager layoutManager) {
        this.videos = videos;
        this.context = context;
    }

    public void setListener(TikTokAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        TikTokBean bean = videos.get(position);
        FrescoImageLoader.loadUrl(holder.controller.getThumb(), bean.getCover());
        FrescoImageLoader.loadUrl(holder.icon, bean.getIcon());
        holder.nickname.setText(bean.getNickname());
        holder.content.setText(bean.getContent());
        holder.loveCount.setText(String.valueOf(bean.getLoveno()));
        holder.shareCount.setText(String.valueOf(bean.getShareno()));
        // Only loved == 1 shows a checked button; 0 or any other value shows it unchecked.
        holder.like.setChecked(bean.getLoved() == 1);
        // Without a listener the page shows its data, but this bind gives its buttons no click
        // handlers.
        if (listener == null) {
            return;
        }
        holder.back.setOnClickListener(v -> listener.onBackClick());
        holder.icon.setOnClickListener(v -> listener.onUserClick(position));
        holder.detail.setOnClickListener(v -> listener.onDetailClick(position));
        holder.more.setOnClickListener(v -> listener.onMoreClick(position));
        // getLoved is read at click time from the bean, so a like state changed on the bean after
        // binding reaches the listener. The button is passed so the handler can change it.
        holder.like.setOnClickListener(v -> listener.onLikeClick(position, bean.getLoved(), holder.like));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onViewRecycled(VideoHolder holder) {
        // Releases the player when its page is recycled, before the holder is bound to another
        // video.
        holder.videoView.release();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final IjkVideoView videoView;
        final TikTokController controller;
        final SimpleDraweeView icon;
        final TextView nickname, content, loveCount, shareCount;
        final View back, detail, more;
        final ShineButton like;

        VideoHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            // A new controller per holder; onBindViewHolder loads the cover into its thumbnail.
            controller = new TikTokController(itemView.getContext());
            videoView.setVideoController(controller);
            icon = itemView.findViewById(R.id.sdv_icon);
            nickname = itemView.findViewById(R.id.tv_nickname);
            content = itemView.findViewById(R.id.tv_content);
            loveCount = itemView.findViewById(R.id.tv_love_count);
            shareCount = itemView.findViewById(R.id.tv_share_count);
            back = itemView.findViewById(R.id.iv_back);
            detail = itemView.findViewById(R.id.iv_detail);
            more = itemView.findViewById(R.id.iv_more);
            like = itemView.findViewById(R.id.sb_like);
        }
    }
}
