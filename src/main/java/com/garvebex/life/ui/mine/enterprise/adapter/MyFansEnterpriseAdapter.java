/*
 * RecyclerView adapter listing enterprise fans, each row with a logo, a name and a follow toggle
 * button. Rows are read from the list returned by getEnterprises, which the caller fills. Row taps
 * are passed to the EnterpriseClickListener with the bean and position. Button taps become a
 * follow or unfollow call on the RangeCallback, chosen by is_focus. Nothing here updates is_focus,
 * so the button label only flips once the caller changes the bean and the row is rebound.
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
import com.garvebex.life.bean.FansEnterpriseBean;
import com.garvebex.life.ui.mine.enterprise.callback.RangeCallback;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MyFansEnterpriseAdapter extends RecyclerView.Adapter<MyFansEnterpriseAdapter.ViewHolder> {

    /**
     * Set from the parent's context when a holder is created. onBindViewHolder uses it to resolve
     * text colours, and binding always follows the creation of at least one holder.
     */
    private Activity activity;
    /**
     * Only reachable through getEnterprises. The adapter never issues notify calls when this list
     * changes.
     */
    private List<FansEnterpriseBean> enterprises = new ArrayList<>();
    private EnterpriseClickListener itemClickListener;
    private RangeCallback focusListener;

    public void setItemClickListener(EnterpriseClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface EnterpriseClickListener {
        void onItemClick(FansEnterpriseBean enterprise, int position);
    }

    public void setFocusListener(RangeCallback listener) {
        this.focusListener = listener;
    }

    public List<FansEnterpriseBean> getEnterprises() {
        return enterprises;
    }

    @NonNull
    @Override
    public MyFansEnterpriseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activity = (Activity) parent.getContext();
        // No parent is passed to inflate, so the root's layout params from XML are lost; the
        // following line replaces them with full width and wrapped height.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_adpter_my_concern_enterprise, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyFansEnterpriseAdapter.ViewHolder holder, final int position) {
        final FansEnterpriseBean bean = enterprises.get(position);
        FrescoImageLoader.loadUrl(holder.logo, bean.logo);
        holder.name.setText(bean.name);
        // A value of 0 shows the "+Follow" label in white on the bg_2020_3_dp background. Every
        // other value shows "Unfollow" in theme_black on bg_eee_3_dp.
        if (bean.is_focus == 0) {
            holder.cancel.setText("+关注");
            holder.cancel.setTextColor(activity.getResources().getColor(R.color.white));
            holder.cancel.setBackgroundResource(R.drawable.bg_2020_3_dp);
        } else {
            holder.cancel.setText("取消关注");
            holder.cancel.setTextColor(activity.getResources().getColor(R.color.theme_black));
            holder.cancel.setBackgroundResource(R.drawable.bg_eee_3_dp);
        }

        // The lambda keeps the bean and position from this bind. After an insert or removal
        // without a rebind, it reports a stale position.
        holder.cancel.setOnClickListener(view -> {
            if (focusListener == null) return;
            int type = bean.is_focus;
            int accountId = bean.account_id;
            // Not followed calls onFollowClick, otherwise onUnfollowClick. Both receive account_id and the bound
            // position.
            if (type == 0) {
                focusListener.onFollowClick(accountId, position);
            } else {
                focusListener.onUnfollowClick(accountId, position);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return enterprises.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.cancel)
        TextView cancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
