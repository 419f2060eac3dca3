/*
 * Displays a list of MyVipBean rows in a RecyclerView, using one of three layouts picked from each
 * bean's type. getItemViewType maps type 1 to an empty-row layout, type 2 to a clickable "change"
 * row, and any other type to an icon-and-text row. onCreateViewHolder inflates the layout for that
 * view type, and onBindViewHolder fills in data only for icon-and-text rows. Clicks on change rows
 * report the adapter position to the listener set through setListener.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.bean.MyVipBean;

import java.util.ArrayList;

/**
 * 会员列表适配器
 */
public class VipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 布局填充器
     */
    private LayoutInflater inflater;

    /**
     * 权益列表
     */
    private ArrayList<MyVipBean> items;

    /**
     * 点击监听
     */
    private OnItemClickListener listener;

    /**
     * @param onItemclickLintener 监听
     */
    public void setListener(OnItemClickListener onItemclickLintener) {
        // The holder reads this field at click time, so a listener set or replaced after rows
        // exist still receives clicks.
        listener = onItemclickLintener;
    }

    /**
     * Constructor
     *
     * @param activity activity
     * @param items    items
     */
    public VipAdapter(Activity activity, ArrayList<MyVipBean> items) {
        // The caller's list is kept by reference, so later edits to it show up once the adapter is
        // notified.
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 or 2, for example 0 or 5, falls back to view type 0, the
        // icon-and-text row.
        int type = items.get(position).getType();
        if (type == 1) {
            return 1;
        } else if (type == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty and change rows use static layouts, so only view type 0 needs per-position data.
        if (getItemViewType(position) == 0) {
            ItemViewHolder expandableViewHolder = (ItemViewHolder) holder;
            expandableViewHolder.iconView.setImageResource(items.get(position).getImageId());
            expandableViewHolder.textView.setText(items.get(position).getText());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder virtualViewHolder = null;
        if (viewType == 0) {
            // The view is inflated without a parent, so layout attributes on the XML root are not
            // applied against the RecyclerView.
            View view = inflater.inflate(R.layout.view_vip_item, null);
            virtualViewHolder = new ItemViewHolder(view);
        }
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.view_vip_item_empty, null);
            virtualViewHolder = new EmptyViewHolder(view);
        }

        if (viewType == 2) {
            View view = inflater.inflate(R.layout.view_vip_item_change, null);
            virtualViewHolder = new ChangeViewHolder(view);
        }

        // getItemViewType only returns 0, 1 or 2, so one of the branches above always assigns a
        // holder before this return.
        return virtualViewHolder;
    }

    /**
     * RecyclerView ViewHolder
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * 图标
         */
        private ImageView iconView;

        /**
         * 文本
         */
        private TextView textView;

        /**
         * Constructor
         *
         * @param itemView itemView
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_image);
            textView = itemView.findViewById(R.id.tv_text);
        }


    }

    /**
     * RecyclerView ViewHolder
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Constructor
         *
         * @param itemView itemView
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * RecyclerView ViewHolder
     */
    public class ChangeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Constructor
         *
         * @param itemView itemView
         */
        ChangeViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when the click happens, so it stays correct after
                        // items move, and it can be RecyclerView.NO_POSITION while the row is
                        // being removed.
                        listener.onItemClick(getAdapterPosition());
                    }

                }
            });

        }


    }

    /**
     * 点击回调
     */
    public interface OnItemClickListener {

        /**
         * @param position 位置
         */
        void onItemClick(int position);
    }
}
