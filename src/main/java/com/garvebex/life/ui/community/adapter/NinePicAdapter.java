/*
 * Shows GalleryItemBean images in square cells that are sized when each cell is created. A tap
 * opens GalleryActivity with the tapped position and the whole list. Callers fill the list
 * returned by getPics, and the adapter does not notify on their behalf. onCreateViewHolder must
 * run before onBindViewHolder, because it sets the context and cell size that binding reads.
 */
package com.garvebex.life.ui.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.GalleryItemBean;
import com.garvebex.life.network.OssImageUrl;
import com.garvebex.life.ui.home.GalleryActivity;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams") public class NinePicAdapter extends RecyclerView.Adapter<NinePicAdapter.ViewHolder> {

    private Context context;
    /**
     * Computed in onCreateViewHolder and reused while binding, so images are requested at the
     * cell's own pixel size.
     */
    private int itemSize;

    private List<GalleryItemBean> pics = new ArrayList<>();

    public List<GalleryItemBean> getPics() {
        return pics;
    }

    @Override public void onBindViewHolder(NinePicAdapter.ViewHolder holder, int position) {
        final GalleryItemBean bean = pics.get(position);
        // A resize suffix for an itemSize by itemSize image is appended to each URL, so the
        // requested image matches the cell.
        FrescoImageLoader.loadUrl(holder.sdv_pic, bean.url + OssImageUrl.buildResizeUrl(itemSize, itemSize));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, GalleryActivity.class);
            // position is the one captured at bind time, not one looked up at tap time.
            intent.putExtra("position", position);
            // The cast holds because pics starts as an ArrayList and is never reassigned here. It
            // passes the whole list, so the gallery can page beyond the tapped image.
            intent.putParcelableArrayListExtra("items", (ArrayList<GalleryItemBean>) pics);
            context.startActivity(intent);
        });
    }

    @Override public int getItemCount() {
        return pics.size();
    }

    @Override public NinePicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_adpter_nine_pic, null);
        // Square cells, three per row across the screen width less 24dp
        itemSize = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 24.0F)) / 3;
        // If the width is 1080 and the 24dp value comes to 72, each side is (1080 - 72) / 3 = 336.
        // Integer division drops any remainder.
        view.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
        return new NinePicAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_pic) SimpleDraweeView sdv_pic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
