/*
 * Lists job categories as a vertical column of names, with one index drawn in the color_ff345a
 * colour and the rest in theme black. The highlighted index starts at 0 and changes through
 * setSelectedIndex or a tap. A tap records the tapped position, rebinds every row with
 * notifyDataSetChanged, and then reports the category to onJobCateSelected. The context captured
 * in onCreateViewHolder is what onBindViewHolder uses for dp conversion and colours.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.bean.JobCateBean;
import com.garvebex.life.ui.home.callbacks.JobCateCallback;
import com.garvebex.life.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页主页的分类列表筛选适配器
 */
@SuppressLint("InflateParams")
public class JobCateAdapter extends RecyclerView.Adapter<JobCateAdapter.JobCateHolder> {
    private Context context = null;

    private List<JobCateBean> jobCates = new ArrayList<>();
    /**
     * Index into jobCates of the highlighted row; 0 highlights the first category before any tap.
     * setSelectedIndex does not rebind, so whoever calls it has to notify the adapter.
     */
    private int selectedIndex = 0;
    private JobCateCallback listener = null;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(JobCateHolder holder, int position) {
        JobCateBean bean = jobCates.get(position);

        LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams)holder.nameView.getLayoutParams();
        // Every row gets a 25dp left and 35dp top margin, and only the last row also gets 35dp at
        // the bottom. With 4 categories, only row 3 gets the extra space below, which pads the end
        // of the list.
        if (position == jobCates.size() - 1){
            pa.setMargins(DensityUtil.dp2px(context, 25f), DensityUtil.dp2px(context, 35f), 0, DensityUtil.dp2px(context, 35f));
        } else {
            pa.setMargins(DensityUtil.dp2px(context, 25f), DensityUtil.dp2px(context, 35f), 0, 0);
        }

        holder.nameView.setText(bean.names);
        if (selectedIndex == position){
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_ff345a));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.theme_black));
        }

        holder.itemView.setOnClickListener(v -> {
            selectedIndex = position;
            // Only the new index is stored, so rebinding every row is what clears the colour from
            // the previously highlighted row.
            notifyDataSetChanged();

            if (listener != null){
                listener.onJobCateSelected(bean);
            }
        });
    }

    public void setListener(JobCateCallback listener) {
        this.listener = listener;
    }

    public void setData(List<JobCateBean> jobCates) {
        this.jobCates = jobCates;
    }

    @Override
    public int getItemCount() {
        return jobCates.size();
    }

    @Override
    public JobCateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_search_area, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new JobCateHolder(view);
    }

    class JobCateHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        JobCateHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name);
        }
    }
}
