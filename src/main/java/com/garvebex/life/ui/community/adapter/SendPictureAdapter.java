/*
 * Lays out the selected pictures as tiles, followed by one extra add tile, and reports taps to a
 * ToggleCallback. The caller supplies picture paths with setPictures. Each bind works out from the
 * position alone whether the tile is a picture or the add tile, and which spacer views show.
 */
package com.garvebex.life.ui.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.garvebex.life.ui.home.callbacks.ToggleCallback;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class SendPictureAdapter extends RecyclerView.Adapter<SendPictureAdapter.ViewHolder> {
    private Context context;
    private List<String> pictures = new ArrayList<>();
    private ToggleCallback listener;

    public void setListener(ToggleCallback listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list itself, so changes to it appear on the next bind once the adapter
     * is notified.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    // One extra slot for the "add picture" button
    @Override
    public int getItemCount() {
        return pictures.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // Inflating with a null parent leaves the root without layout params, so wrap-content
        // params are set by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_send_picture, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Spacers: marginLeft shows only before the first tile, margin after every tile except the
        // add tile, and marginRight only after the add tile. With two pictures, positions 0 and 1
        // show margin, position 0 also shows marginLeft, and position 2 shows marginRight.
        viewHolder.marginLeft.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        viewHolder.margin.setVisibility(i != pictures.size() ? View.VISIBLE : View.GONE);
        viewHolder.marginRight.setVisibility(i == pictures.size() ? View.VISIBLE : View.GONE);
        if (i == pictures.size()) {
            // Hide the add button once nine pictures are selected
            if (i > 8) {
                viewHolder.picture.setVisibility(View.GONE);
            } else {
                // Both modify and picture are set in each branch because a recycled holder may
                // still carry the state of a picture tile or of a hidden add tile.
                viewHolder.modify.setVisibility(View.GONE);
                viewHolder.picture.setVisibility(View.VISIBLE);
                FrescoImageLoader.loadResource(viewHolder.simpleView, R.mipmap.btn_authentication_pic);
            }
        } else {
            viewHolder.modify.setVisibility(View.VISIBLE);
            viewHolder.picture.setVisibility(View.VISIBLE);
            FrescoImageLoader.loadFile(viewHolder.simpleView, pictures.get(i));
        }
        viewHolder.itemView.setOnClickListener(v -> {
            // Any position of 9 or above ignores taps, which covers the hidden add tile once nine
            // pictures exist. Otherwise the add tile reports false and a picture tile reports
            // true, each with its bound position.
            if (i > 8)
                return;
            if (i == pictures.size()) {
                if (listener == null)
                    return;
                listener.onItemToggled(i, false);
            } else {
                if (listener == null)
                    return;
                listener.onItemToggled(i, true);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture)
        RelativeLayout picture;
        @BindView(R.id.simpleView)
        SimpleDraweeView simpleView;
        @BindView(R.id.modify)
        ImageView modify;
        @BindView(R.id.marginLeft)
        TextView marginLeft;
        @BindView(R.id.margin)
        TextView margin;
        @BindView(R.id.marginRight)
        TextView marginRight;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
