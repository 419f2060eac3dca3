/*
 * Lists followed enterprises, showing each one's logo, loaded through FrescoImageLoader, and name
 * in a RecyclerView row. Callers fill the list from getEnterprises and notify the adapter. A tap
 * on the cancel view passes the enterprise's account_id and row index to the RangeChangeCallback
 * from setCancelListener. A tap on the rest of the row passes the bean and index to the
 * OnEnterpriseClickListener from setItemClickListener, or through the public field directly. While
 * a listener is null, its taps are ignored.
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
import com.garvebex.life.bean.ConcernEnterpriseBean;
import com.garvebex.life.ui.mine.enterprise.callback.RangeChangeCallback;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的企业
 */
@SuppressLint("InflateParams")
public class MyConcernEnterpriseAdapter extends RecyclerView.Adapter<MyConcernEnterpriseAdapter.ViewHolder> {
    /**
     * Taken from the parent's context in onCreateViewHolder and used to inflate each row.
     */
    private Activity activity;

    /**
     * getEnterprises exposes this list itself, so changes by callers need their own notify call.
     */
    private List<ConcernEnterpriseBean> enterprises = new ArrayList<>();

    public List<ConcernEnterpriseBean> getEnterprises() {
        return enterprises;
    }

    @Override
    public void onBindViewHolder(@NonNull MyConcernEnterpriseAdapter.ViewHolder holder, int po) {
        int position = po;
        // The index captured by both click handlers is the one this row was bound with.
        ConcernEnterpriseBean bean = enterprises.get(position);
        FrescoImageLoader.loadUrl(holder.logo, bean.logo);
        holder.name.setText(bean.name);
        holder.cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                // Reports the account_id and index only, so the receiver updates the list by
                // index.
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
        return enterprises.size();
    }


    @NonNull
    @Override
    public MyConcernEnterpriseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activity = (Activity) parent.getContext();
        // Inflated without a parent, so the next line sets full width and wrap-content height
        // itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_adpter_my_concern_enterprise, null);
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
    //取消关注
    private RangeChangeCallback cancelListener;

    //点击item
    public OnEnterpriseClickListener itemClickListener;
    public void setCancelListener(RangeChangeCallback cancelListener) {
        this.cancelListener = cancelListener;
    }


    /**
     * Same effect as assigning the public itemClickListener field; the last value set is the one
     * used.
     */
    public void setItemClickListener(OnEnterpriseClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnEnterpriseClickListener{
        void onItemClick(ConcernEnterpriseBean bean,int position);
    }
}
