/*
 * Shows a list of strings in a centered dialog and reports which row was tapped. The Builder holds
 * the strings, and create passes it to the private constructor, which inflates the layout and
 * binds an ItemAdapter over that same list, so the list must be set before create. Tapping a row
 * dismisses the dialog and then passes the row's index to the ItemClickListener, if one is set.
 */
package com.garvebex.life.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;

import java.util.List;

@SuppressLint("InflateParams")
public class CenterListDialog extends Dialog {

    private Builder builder;
    private Activity activity;
    private RecyclerView recyclerView;
    private ItemClickListener itemClickListener;

    private CenterListDialog(Activity context, Builder builder, int themeResId) {
        super(context, themeResId);
        this.builder = builder;
        this.activity = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_center_item);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new ItemAdapter(builder.items));
        setCanceledOnTouchOutside(true);
    }

    /**
     * Shows only while the host activity is alive and the dialog is not already visible, so a late
     * call made after the activity starts finishing, or a repeated call, does nothing.
     */
    public void safeShow() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

        private List<String> items;
        private Context context;

        ItemAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
            // Hides the divider under the last row only; with three items, rows 0 and 1 show it
            // and row 2 does not.
            holder.lineView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
            holder.textView.setText(items.get(position));
            // The index is the position captured at bind time. The dialog is dismissed first, and
            // the listener field is read at click time, so a listener set after create still
            // receives taps.
            holder.itemView.setOnClickListener(v -> {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            context = parent.getContext();
            // Inflating with no parent drops the root's layout params, so full-width, wrap-content
            // params are set by hand to make each row span the list.
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_adapter_center_item, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemHolder(itemView);
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            private TextView textView;
            private TextView lineView;

            ItemHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.itemText);
                lineView = itemView.findViewById(R.id.itemLine);
            }
        }
    }

    public static class Builder {
        private List<String> items;

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public CenterListDialog create(Activity activity) {
            return new CenterListDialog(activity, this, R.style.MyFullscreenDialog_transparent);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
