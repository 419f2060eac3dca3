/*
 * Shows a single-choice list of text options and highlights the chosen one. The selected index
 * starts at 0, so the first option is highlighted before any tap. A tap stores the new index,
 * rebinds every row to move the highlight, and then reports the chosen entry to the listener if
 * one is set.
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

@SuppressLint("InflateParams")
public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.ChoiceViewHolder> {
    private Context context;
    private ArrayList<SingleChoseEntity> items = new ArrayList<>();
    private int selectedIndex = 0;

    private ChoiceCallback listener=null;

    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, final int position) {
        holder.textView.setText(items.get(position).text);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();
        // Every row gets a 35dp top margin; only the last row also gets 35dp below it, which
        // closes off the list.
        if (position == this.items.size() - 1) {
            lp.setMargins(0, DensityUtil.dp2px(context, 35.0F), 0, DensityUtil.dp2px(context, 35.0F));
        } else {
            lp.setMargins(0, DensityUtil.dp2px(context, 35.0F), 0, 0);
        }
        holder.textView.setTextColor(position == selectedIndex ? context.getResources().getColor(R.color.color_C29A5F) : context.getResources().getColor(R.color.theme_black));
        holder.itemView.setOnClickListener(v -> {
            // Uses the position captured at bind time; notifyDataSetChanged then rebinds all rows,
            // so both the old and the new choice are recolored.
            selectedIndex = position;
            SingleChoiceAdapter.this.notifyDataSetChanged();
            if(listener!=null){
                listener.onChoiceSelected(items.get(position));
            }
        });
    }

    public void setListener(ChoiceCallback listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference without notifying and without resetting selectedIndex. The
     * caller must therefore notify, and the old index carries over to the new items.
     */
    public void setItems(ArrayList<SingleChoseEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_search_position, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChoiceViewHolder(v);
    }

    class ChoiceViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ChoiceViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.name);
        }
    }
}
