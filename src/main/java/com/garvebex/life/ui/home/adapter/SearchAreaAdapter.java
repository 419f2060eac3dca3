/*
 * Lists area choices for a job search using JobCateBean items and the same row layout as
 * JobCateAdapter. The highlighted row is drawn in color_ff345a and the others in theme black. A
 * tap records the index, rebinds all rows and reports the bean to onJobCateChanged.
 * onCreateViewHolder stores the context that binding needs for dp sizes and colours.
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
 * 职位地区搜索
 */
@SuppressLint("InflateParams")
public class SearchAreaAdapter extends RecyclerView.Adapter<SearchAreaAdapter.SearchAreaHolder> {
    private Context context = null;

    private List<JobCateBean> jobCates = new ArrayList<>();
    /**
     * -1 matches no position, so no row is highlighted until setSelectedIndex is called or a row
     * is tapped. setSelectedIndex does not rebind by itself.
     */
    private int selectedIndex = -1;
    private JobCateCallback listener = null;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(SearchAreaHolder holder, @SuppressLint("RecyclerView") int position) {
        JobCateBean bean = jobCates.get(position);

        LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams)holder.nameView.getLayoutParams();
        // Every row gets a 25dp left and 35dp top margin, and only the last row adds a 35dp bottom
        // margin, which leaves space after the final item.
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
            // Only the new index is kept, so the full rebind is what removes the highlight from
            // the previously selected row.
            notifyDataSetChanged();

            if (listener != null){
                listener.onJobCateChanged(bean);
            }
        });
    }

    public void setListener(JobCateCallback listener) {
        this.listener = listener;
    }

    public void setData(List<JobCateBean> jobCates) {
        // The list is stored by reference; the caller has to notify the adapter after setting it.
        this.jobCates = jobCates;
    }

    @Override
    public int getItemCount() {
        return jobCates.size();
    }

    @Override
    public SearchAreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_search_area, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new SearchAreaHolder(view);
    }

    class SearchAreaHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        SearchAreaHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name);
        }
    }
}
