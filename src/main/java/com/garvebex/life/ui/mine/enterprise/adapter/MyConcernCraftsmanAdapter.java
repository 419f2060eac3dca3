/*
 * Lists followed craftsmen, showing each one's icon, loaded through FrescoImageLoader, and
 * nickname in a RecyclerView row. Callers fill the list from getCraftsmen and notify the adapter.
 * A tap on the cancel view passes the craftsman's account_id and row index to the
 * RangeChangeCallback from setCancelListener. A tap elsewhere on the row passes the bean and index
 * to the OnCraftsmanClickListener from setItemClickListener. Either tap does nothing while its
 * listener is unset.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.ConcernCraftsmanBean;
import com.garvebex.life.ui.mine.enterprise.callback.RangeChangeCallback;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的工匠
 */
@SuppressLint("InflateParams")
public class MyConcernCraftsmanAdapter extends RecyclerView.Adapter<MyConcernCraftsmanAdapter.ViewHolder> {
    /**
     * Set from the parent's context each time a holder is created and used for inflation.
     */
    private Activity activity;

    /**
     * getCraftsmen returns this list itself, so callers change it in place and notify the adapter.
     */
    private List<ConcernCraftsmanBean> craftsmen = new ArrayList<>();

    public List<ConcernCraftsmanBean> getCraftsmen() {
        return craftsmen;
    }

    @Override
    public void onBindViewHolder(@NonNull MyConcernCraftsmanAdapter.ViewHolder holder, int po) {
        int position = po;
        // position is the adapter index at bind time, and the click handlers below capture it as
        // is.
        ConcernCraftsmanBean bean = craftsmen.get(position);
        FrescoImageLoader.loadUrl(holder.logo, bean.icon);
        holder.name.setText(bean.nickname);
        holder.cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                // Sends the account_id and index, not the bean, so the receiver has to locate the
                // row by that index.
                cancelListener.onRangeChanged(bean.account_id, position);
            }
        });
        holder.itemView.setOnClickListener(v->{
            if (itemClickListener!=null){
                itemClickListener.onItemClick(bean,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return craftsmen.size();
    }


    @NonNull
    @Override
    public MyConcernCraftsmanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activity = (Activity) parent.getContext();
        // Inflated without a parent, so the next line sets full width and wrap-content height in
        // place of the XML root params.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_adpter_my_concern_craftsman, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.cancel)
        TextView cancel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    // 取消关注
    private RangeChangeCallback cancelListener;
    /**
     * Passing null stops cancel taps from reaching any callback.
     */
    public void setCancelListener(RangeChangeCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    //点击item
    private OnCraftsmanClickListener itemClickListener;

    public void setItemClickListener(OnCraftsmanClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnCraftsmanClickListener{
        void onItemClick(ConcernCraftsmanBean bean, int position);
    }
}
