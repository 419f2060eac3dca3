/*
 * Binds CraftsManBean entries from the adapter's own list to card views. onCreateViewHolder
 * inflates a full-width card, the ViewHolder keeps its five views, and onBindViewHolder fills them
 * and sets a click that opens PersonDetailActivity with the craftsman's account_id. Callers fill
 * the list through getData and must notify the adapter themselves.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.CraftsManBean;
import com.garvebex.life.util.FrescoImageLoader;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Craftsman cards of the two-column list and its search: cover, name, hoped-for job, working
 * years and salary. Tapping a card opens that craftsman's detail.
 */
@SuppressLint({"InflateParams", "SetTextI18n"})
public class CraftsmanJobAdapter extends RecyclerView.Adapter<CraftsmanJobAdapter.ViewHolder> {

    private final List<CraftsManBean> data = new ArrayList<>();

    // Returns the adapter's own list, so edits made through it show only after a notify call.
    public List<CraftsManBean> getData() {
        return data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CraftsManBean bean = data.get(position);
        FrescoImageLoader.loadUrl(holder.cover, bean.cover);
        holder.name.setText(bean.nickname);
        holder.job.setText(bean.names);
        // A null job_time shows an empty string rather than the prefix on its own; any other value
        // is appended after the prefix.
        holder.jobTime.setText(bean.job_time == null ? "" : "工龄" + bean.job_time);
        // "面议" only when both bounds are 0, as on the job cards.
        holder.salary.setText(bean.hope_salary_min == 0 && bean.hope_salary_max == 0 ? "面议"
                : bean.hope_salary_min + "—" + bean.hope_salary_max + "K");
        // The click listener is set again on every bind and captures that bind's bean, so a
        // recycled card opens the craftsman it currently shows.
        holder.itemView.setOnClickListener(v -> {
            Context context = v.getContext();
            context.startActivity(new Intent(context, PersonDetailActivity.class).putExtra("id", bean.account_id));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's own params are not applied; the next
        // line sets full width and wrapped height instead.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_craftsman_job, null);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout);
    }

    // Looks up the five card views once per holder, so binding does not search the view tree
    // again.
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView cover;
        TextView name, job, jobTime, salary;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);
            job = itemView.findViewById(R.id.job);
            jobTime = itemView.findViewById(R.id.jobTime);
            salary = itemView.findViewById(R.id.salary);
        }
    }
}
