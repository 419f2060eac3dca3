/*
 * Shows ShieldBean entries as selectable rows, each with a resized logo, a name, an address and a
 * radio icon. Callers fill the list through getItems and notify the adapter themselves. Selection
 * lives in checkedItems, keyed by adapter position; this class only reads it while binding and
 * never changes it. A tap on a row is passed to the listener with the position and the bean.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.ShieldBean;
import com.garvebex.life.network.OssImageUrl;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class AddShieldAdapter extends RecyclerView.Adapter<AddShieldAdapter.MyViewHolder> {
    private Activity activity;
    private List<ShieldBean> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private int logoSize;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, ShieldBean> checkedItems = new HashMap<>();

    public HashMap<Integer, ShieldBean> getCheckedItems() {
        return checkedItems;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        ShieldBean shieldBean = items.get(i);
        // logoSize is set in onCreateViewHolder, which runs before any holder exists to bind. The
        // resize suffix is appended directly to the raw logo URL.
        FrescoImageLoader.loadUrl(holder.logo, shieldBean.logo + OssImageUrl.buildResizeUrl(logoSize, logoSize));
        // Checked state is found by position, not by bean, so the map's keys must follow the
        // list's current order.
        holder.radioIcon.setImageResource(
                checkedItems.containsKey(i) ? R.mipmap.btn_shield_checklist_selected : R.mipmap.btn_shield_checklist);
        holder.companyName.setText(shieldBean.name);
        holder.position.setText(shieldBean.address);
        // Taps register on the whole radioLay row. With no listener set, a tap does nothing.
        holder.radioLay.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(i, shieldBean);
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<ShieldBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent's context must be an Activity or the cast throws. logoSize is recomputed for
        // each new holder as 53 dp converted to pixels.
        activity = (Activity) viewGroup.getContext();
        logoSize = DensityUtil.dp2px(activity, 53.0F);
        // Inflating with a null root means the layout's root attributes are not turned into layout
        // params.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_add_shielding_companie_item, null);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radioLay)
        LinearLayout radioLay;
        @BindView(R.id.radioIcon)
        ImageView radioIcon;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.companyName)
        TextView companyName;
        @BindView(R.id.position)
        TextView position;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ShieldBean bean);
    }
}
