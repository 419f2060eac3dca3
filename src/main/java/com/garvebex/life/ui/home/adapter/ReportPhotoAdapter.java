/*
 * Shows the chosen photo URLs followed by one trailing cell, so getItemCount is always
 * photos.size() + 1. Photo cells show the edit icon and load their URL through Fresco. The
 * trailing cell loads the add-picture resource while there are fewer than three photos and hides
 * its picture from three photos on. A tap reports the position to the ToggleCallback, with true
 * for an existing photo and false for the trailing add cell.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.ui.home.callbacks.ToggleCallback;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片列表, 最后一项为添加图片按钮
 */
@SuppressLint("InflateParams")
public class ReportPhotoAdapter extends RecyclerView.Adapter<ReportPhotoAdapter.ReportPhotoHolder> {
    private Context context = null;

    private List<String> photos = new ArrayList<>();
    private ToggleCallback listener = null;

    @Override
    public void onBindViewHolder(ReportPhotoHolder holder, int position) {

        // The trailing cell sits at index photos.size(). With 2 photos it is position 2 and shows
        // the add button; with 3 photos it is position 3 and its picture layout is gone.
        if (position == photos.size()){
            if (position > 2){
                holder.pictureLayout.setVisibility(View.GONE);
            } else {
                holder.modifyView.setVisibility(View.GONE);
                holder.pictureLayout.setVisibility(View.VISIBLE);

                FrescoImageLoader.loadResource(holder.photoView, R.mipmap.btn_authentication_pic);
            }
        } else {
            holder.modifyView.setVisibility(View.VISIBLE);
            holder.pictureLayout.setVisibility(View.VISIBLE);

            FrescoImageLoader.loadUrl(holder.photoView, photos.get(position));
        }

        holder.itemView.setOnClickListener(v -> {
            // Taps at positions above 2 are ignored. With three photos this silences the hidden
            // trailing cell at position 3, while the photos at positions 0 to 2 still report.
            if (position > 2){
                return;
            }

            if (!(position == photos.size())){
                if (listener == null){
                    return;
                }

                listener.onItemToggled(position, true);
            } else {
                if (listener == null){
                    return;
                }

                listener.onItemToggled(position, false);
            }
        });
    }

    public void setListener(ToggleCallback listener) {
        this.listener = listener;
    }

    public void setPhotos(List<String> photos) {
        // The list is stored by reference; the caller has to notify the adapter after setting or
        // changing it.
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        return photos.size() + 1;
    }

    @Override
    public ReportPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_report_photo, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ReportPhotoHolder(view);
    }

    class ReportPhotoHolder extends RecyclerView.ViewHolder {
        private RelativeLayout pictureLayout;
        private SimpleDraweeView photoView;
        private ImageView modifyView;

        public ReportPhotoHolder(View itemView) {
            super(itemView);

            pictureLayout = itemView.findViewById(R.id.picture);
            photoView = itemView.findViewById(R.id.simpleView);
            modifyView = itemView.findViewById(R.id.modify);
        }
    }
}
