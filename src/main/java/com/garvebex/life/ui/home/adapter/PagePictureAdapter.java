/*
 * Shows a user's pictures as square thumbnails in a two-column grid, backed by a list the caller
 * fills through getPictures. Each bind works out the top and bottom spacers from the position and
 * requests the image resized to a size read when a holder is created. It also sets the bottom
 * spacer's height from layoutMode. Tapping any cell hands the whole list to the gallery screen
 * along with the tapped position.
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
import com.garvebex.life.bean.GalleryItemBean;
import com.garvebex.life.bean.PictureBean;
import com.garvebex.life.network.OssImageUrl;
import com.garvebex.life.ui.home.GalleryActivity;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class PagePictureAdapter extends RecyclerView.Adapter<PagePictureAdapter.ViewHolder> {
    private Context context;
    private int imageSize;

    private List<PictureBean> pictures = new ArrayList<>();

    public List<PictureBean> getPictures() {
        return pictures;
    }

    // Stays -1 until it is set. Only 0 is treated specially; any other value gives the short
    // spacer.
    private int layoutMode = -1;

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions 0 and 1 form the first grid row, so both get the top spacer.
        holder.marginTop.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
        // items of the last row in the two-column grid get a bottom margin
        boolean end = position % 2 == 0 && position == pictures.size() - 2 || position == pictures.size() - 1 || (position % 2 == 1 && position == pictures.size() - 1);
        // With four pictures, positions 2 and 3 show the spacer. With three, only position 2 does,
        // because position 1 is odd and is not the last.
        holder.marginBottom.setVisibility(end ? View.VISIBLE : View.GONE);
        // The same pixel size is passed for width and height, so each thumbnail is requested
        // square at the size of R.dimen.dp_160.
        FrescoImageLoader.loadUrl(holder.picture, pictures.get(position).image + OssImageUrl.buildResizeUrl(imageSize, imageSize));
        holder.itemView.setOnClickListener(v -> {
            // The list is rebuilt on every tap from the current pictures, so it includes items
            // added after this row was bound.
            ArrayList<GalleryItemBean> items = new ArrayList<>();
            for (PictureBean bean : this.pictures) {
                items.add(new GalleryItemBean(bean.image, 1, ""));
            }
            context.startActivity(new Intent(context, GalleryActivity.class).putExtra("items", items).putExtra("position", position));
        });


        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.marginBottom.getLayoutParams();
        // Mode 0 makes the spacer 75dp and anything else 25dp; the height is set on every bind,
        // even when the spacer is hidden.
        lp.height = layoutMode == 0 ? DensityUtil.dp2px(context, 75.0F) : DensityUtil.dp2px(context, 25.0F);
        holder.marginBottom.setLayoutParams(lp);

    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // Read here because it needs a Context; every later bind uses this value in the resize
        // URL.
        this.imageSize = context.getResources().getDimensionPixelSize(R.dimen.dp_160);
        View v = LayoutInflater.from(context).inflate(R.layout.view_adapter_person_picture, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginTop)
        TextView marginTop;
        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.picture)
        SimpleDraweeView picture;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
