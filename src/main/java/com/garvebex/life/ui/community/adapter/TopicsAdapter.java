/*
 * Lists topic tags for picking one: each row shows a tag name, and tapping its add view ends the
 * hosting Activity with that name as its result. getTags exposes the list itself, so callers fill
 * it and then notify the adapter.
 */
package com.garvebex.life.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.life.R;
import com.garvebex.life.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.ViewHolder> {
    private Activity activity;
    private List<TagBean> tags = new ArrayList<>();

    public List<TagBean> getTags() {
        return tags;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final TagBean tagBean = tags.get(i);
        // Only the row at index 19, the twentieth row, shows the bottom spacer. Every other row
        // hides it, which also resets recycled holders.
        viewHolder.marginBottom.setVisibility(i == 19 ? View.VISIBLE : View.GONE);
        viewHolder.topic.setText(tagBean.name);
        // Return the chosen topic to the calling activity
        viewHolder.add.setOnClickListener(v -> {
            // Sets result code 100 with a "topic" extra holding the text shown in the row, which
            // was set from tagBean.name at bind.
            activity.setResult(100, new Intent().putExtra("topic", viewHolder.topic.getText().toString()));
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The context must be an Activity, since the click handler sets its result and finishes
        // it.
        activity = (Activity) viewGroup.getContext();
        // The row is inflated with no parent, so full-width, wrap-height layout params are set by
        // hand.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_adpter_topic, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic)
        TextView topic;
        @BindView(R.id.add)
        TextView add;
        @BindView(R.id.marginBottom)
        TextView marginBottom;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
