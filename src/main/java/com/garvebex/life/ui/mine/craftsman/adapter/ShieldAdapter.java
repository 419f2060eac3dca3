/*
 * Shows ShieldBean entries as rows with a logo, a name, an address and a delete control. Callers
 * fill the list through getItems and notify the adapter. A tap on delete reports the row's
 * position and the bean's id to the listener; the adapter removes nothing itself.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.garvebex.life.bean.ShieldBean;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ShieldAdapter extends RecyclerView.Adapter<ShieldAdapter.MyViewHolder> {
    private Activity activity;
    private List<ShieldBean> items = new ArrayList<>();
    /**
     * This may stay null, in which case delete taps are ignored.
     */
    private OnDeleteListener deleteListener;

    public List<ShieldBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        ShieldBean shieldBean = items.get(i);
        // The logo URL is loaded as given, with no resize suffix.
        FrescoImageLoader.loadUrl(holder.logo,
                shieldBean.logo);
        holder.companyName.setText(shieldBean.name);
        holder.position.setText(shieldBean.address);
        holder.delete.setOnClickListener(v -> {
            if (deleteListener != null) {
                // The position is the one captured at bind time, passed together with the bean's
                // id.
                deleteListener.onDelete(i, shieldBean.id);
            }
        });
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent's context must be an Activity, otherwise the cast throws.
        activity = (Activity) viewGroup.getContext();
        View view = LayoutInflater.from(activity).inflate(R.layout.view_shielding_companie_item, null);
        // With a null inflate root, the root's layout params are lost. They are set here so rows
        // fill the width and wrap their height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.companyName)
        TextView companyName;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.delete)
        LinearLayout delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDeleteListener {
        void onDelete(int position, int id);
    }
}
