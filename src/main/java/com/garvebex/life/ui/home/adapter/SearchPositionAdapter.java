/*
 * Presents a single-choice list of SingleChoseEntity texts, with the selected row drawn in
 * color_C29A5F and the others in theme black. The selection starts at 0, so the first entry is
 * highlighted before any choice. A tap stores the position, rebinds all rows and sends the entry
 * to the ChoiceCallback. onCreateViewHolder captures the context that binding uses for dp
 * conversion and colours.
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
import com.garvebex.life.bean.SingleChoseEntity;
import com.garvebex.life.ui.home.callbacks.ChoiceCallback;
import com.garvebex.life.util.DensityUtil;

import java.util.ArrayList;

/**
 * 搜索单选列表
 */
@SuppressLint("InflateParams")
public class SearchPositionAdapter extends RecyclerView.Adapter<SearchPositionAdapter.SearchPositionHolder> {
    private Context context = null;

    private ArrayList<SingleChoseEntity> entries = new ArrayList<>();
    private int selectedIndex = 0;
    private ChoiceCallback listener = null;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(SearchPositionHolder holder, int position) {
        holder.textView.setText(entries.get(position).text);

        LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams)holder.textView.getLayoutParams();
        // Rows have no horizontal margins, only 35dp on top, and the last row also gets 35dp
        // below. With 5 entries, row 4 is the only one with both.
        if (position == entries.size() - 1){
            pa.setMargins(0, DensityUtil.dp2px(context, 35f), 0, DensityUtil.dp2px(context, 35f));
        } else {
            pa.setMargins(0, DensityUtil.dp2px(context, 35f), 0, 0);
        }

        if (position == selectedIndex){
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_C29A5F));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.theme_black));
        }

        holder.itemView.setOnClickListener(v -> {
            selectedIndex = position;
            // Rebinding every row is what clears the old highlight, because only the new index is
            // stored.
            notifyDataSetChanged();

            if (listener != null){
                listener.onChoiceSelected(entries.get(position));
            }
        });
    }

    public void setListener(ChoiceCallback listener) {
        this.listener = listener;
    }

    public void setEntries(ArrayList<SingleChoseEntity> entries) {
        // The list is stored by reference; the caller has to notify the adapter after setting it.
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public SearchPositionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_search_position, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new SearchPositionHolder(view);
    }

    class SearchPositionHolder extends RecyclerView.ViewHolder {
        TextView textView;

        SearchPositionHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.name);
        }
    }
}
