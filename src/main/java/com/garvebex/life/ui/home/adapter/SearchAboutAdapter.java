/*
 * Lists related search suggestions as rows of tag names and passes the tapped name to the
 * StringCallback. There is no data setter: callers fill the list returned by getTags and then
 * notify the adapter, because that is the same list the adapter reads.
 */
package com.garvebex.life.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.bean.TagBean;
import com.garvebex.life.ui.home.callbacks.StringCallback;

import java.util.ArrayList;

/**
 * 搜索有关列表
 */
@SuppressLint("InflateParams")
public class SearchAboutAdapter extends RecyclerView.Adapter<SearchAboutAdapter.SearchAboutHolder> {
    private Context context;
    private ArrayList<TagBean> tags = new ArrayList<>();

    private StringCallback listener = null;

    public ArrayList<TagBean> getTags() {
        // Returns the live backing list, not a copy, so items added through it appear once the
        // adapter is notified.
        return tags;
    }

    @Override
    public void onBindViewHolder(SearchAboutHolder holder, int position) {
        holder.textView.setText(tags.get(position).name);

        holder.itemView.setOnClickListener(v -> {
            if (listener != null){
                // The name is read again from the list when the tap happens, so it reflects what
                // that position holds at the moment of the tap.
                listener.onStringChosen(tags.get(position).name);
            }
        });
    }

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public SearchAboutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_about, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new SearchAboutHolder(view);
    }

    class SearchAboutHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public SearchAboutHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text);
        }
    }
}
