/*
 * Lists MessageLoveBean entries as rows showing an avatar, a name, a relative time and a preview.
 * The preview's form depends on the bean's type. Callers fill the list returned by getBeans, and
 * getItemCount reads its size, but the adapter never notifies itself, so callers must notify after
 * editing the list. onBindViewHolder draws one bean per row and routes taps on the info area to
 * the listener given to setOnItemClickListener.
 */
package com.garvebex.life.ui.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.MessageLoveBean;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams") public class MessageLoveAdapter extends RecyclerView.Adapter<MessageLoveAdapter.ViewHolder> {

    private Context context;

    /**
     * Shared by reference through getBeans and never reassigned here, so outside code that edits
     * it changes what the adapter shows.
     */
    private List<MessageLoveBean> beans = new ArrayList<>();

    public List<MessageLoveBean> getBeans() {
        return beans;
    }

    @Override public void onBindViewHolder(MessageLoveAdapter.ViewHolder holder, int position) {
        // The spacer appears under the last row only. All other rows hide it, so recycled rows
        // don't keep it.
        holder.marginBottom.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        final MessageLoveBean bean = beans.get(position);

        FrescoImageLoader.loadUrl(holder.photo, bean.logo);
        holder.name.setText(bean.name);
        // add_time is scaled by 1000 before formatting, for example 1000 becomes 1000000. The long
        // literal keeps the product from overflowing int.
        holder.time.setText(TimeFormatter.formatRelativeDate(bean.add_time * 1000L));

        // Type 1 shows the first image with no play icon, and type 2 shows the cover with a play
        // icon. Any other type leaves picture, playIcon and content as they were.
        switch (bean.type) {
            case 1:
                // With an empty image list the whole preview block is hidden, so thumb and
                // playIcon need no update.
                if (bean.image.size() == 0) {
                    holder.picture.setVisibility(View.GONE);
                } else {
                    holder.picture.setVisibility(View.VISIBLE);
                    holder.playIcon.setVisibility(View.GONE);
                    FrescoImageLoader.loadUrl(holder.thumb, bean.image.get(0));
                }
                // An empty or null content falls back to a fixed placeholder label, and each of
                // the two types has its own label.
                holder.content.setText(TextUtils.isEmpty(bean.content) ? "图片动态" : bean.content);
                break;
            case 2:
                holder.picture.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
                FrescoImageLoader.loadUrl(holder.thumb, bean.cover);
                holder.content.setText(TextUtils.isEmpty(bean.content) ? "视频动态" : bean.content);
                break;
        }

        // bean is captured per bind, so each row reports its own item. The listener is read at tap
        // time, so it may be set after binding.
        holder.infoLay.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(bean);
        });
    }

    /**
     * Null until setOnItemClickListener is called. Taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override public int getItemCount() {
        return beans.size();
    }

    @Override public MessageLoveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_message_love, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageLoveAdapter.ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(MessageLoveBean bean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginBottom) TextView marginBottom;
        @BindView(R.id.infoLay) RelativeLayout infoLay;
        @BindView(R.id.photo) SimpleDraweeView photo;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.time) TextView time;
        @BindView(R.id.picture) RelativeLayout picture;
        @BindView(R.id.thumb) SimpleDraweeView thumb;
        @BindView(R.id.playIcon) ImageView playIcon;
        @BindView(R.id.content) TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
