/*
 * RecyclerView adapter that shows craftsman fans as rows with an avatar, a nickname and a follow
 * toggle button. The caller fills the list returned by getCraftsmen and registers two listeners. A
 * tap on the row goes to the CraftsmanClickListener with the bean. A tap on the button goes to the
 * RangeCallback as a follow or unfollow request, chosen by the bean's is_focus. The adapter never
 * changes is_focus itself, so the button only changes state after the data is updated and the row
 * is bound again.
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
import com.garvebex.life.bean.FansCraftsmanBean;
import com.garvebex.life.ui.mine.enterprise.callback.RangeCallback;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MyFansCraftsmanAdapter extends RecyclerView.Adapter<MyFansCraftsmanAdapter.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used in onBindViewHolder for colour lookups.
     * RecyclerView creates a holder before it can bind one, so this is set by the first bind.
     */
    private Activity activity;
    /**
     * There is no setter for this list. Its contents change only through the reference returned by
     * getCraftsmen, and nothing here calls a notify method.
     */
    private List<FansCraftsmanBean> craftsmen = new ArrayList<>();
    private CraftsmanClickListener itemClickListener;
    private RangeCallback focusListener;

    public void setItemClickListener(CraftsmanClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface CraftsmanClickListener {
        void onItemClick(FansCraftsmanBean craftsman, int position);
    }

    public void setFocusListener(RangeCallback listener) {
        this.focusListener = listener;
    }

    public List<FansCraftsmanBean> getCraftsmen() {
        return craftsmen;
    }

    @NonNull
    @Override
    public MyFansCraftsmanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activity = (Activity) parent.getContext();
        // Inflating with a null parent drops the root's XML layout params, so the next line sets
        // full width and wrapped height by hand.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_adpter_my_concern_craftsman, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyFansCraftsmanAdapter.ViewHolder holder, final int position) {
        final FansCraftsmanBean bean = craftsmen.get(position);
        FrescoImageLoader.loadUrl(holder.logo, bean.icon);
        holder.name.setText(bean.nickname);
        // is_focus 0 means not followed and shows a white "+Follow" button. Any other value, such
        // as 1, shows the "Unfollow" label in theme_black text.
        if (bean.is_focus == 0) {
            holder.cancel.setText("+关注");
            holder.cancel.setTextColor(activity.getResources().getColor(R.color.white));
            holder.cancel.setBackgroundResource(R.drawable.bg_c19f6d_3_dp);
        } else {
            holder.cancel.setText("取消关注");
            holder.cancel.setTextColor(activity.getResources().getColor(R.color.theme_black));
            holder.cancel.setBackgroundResource(R.drawable.bg_eee_3_dp);
        }
        // bean and position are captured when the row is bound. If items move without a rebind,
        // the callback receives the old position and the old bean's account id.
        holder.cancel.setOnClickListener(view -> {
            if (focusListener == null) return;
            int type = bean.is_focus;
            int accountId = bean.account_id;
            // Not followed dispatches onFollowClick; followed dispatches onUnfollowClick. Both pass the account
            // id and the bound row.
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
        return craftsmen.size();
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
