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
import com.garvebex.life.bean.FirmMyAdapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu list on the enterprise "mine" screen. Each item supplies an icon, title, optional message
 * and optional colour resource.
 */
public class FirmMyAdapter extends RecyclerView.Adapter<FirmMyAdapter.FirmItemViewHolder> {

    /**
     * Set in onCreateViewHolder and used for colour lookups. The parent's context must be an
     * Activity.
     */
    private Activity activity;
    /**
     * This is the live list exposed through getData(). Callers fill it and notify the adapter.
     */
    private List<FirmMyAdapterBean> items = new ArrayList<>();
    private FirmItemClickListener listener;

    public List<FirmMyAdapterBean> getData() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull FirmMyAdapter.FirmItemViewHolder holder, int position) {
        holder.iconView.setImageResource(items.get(position).getImage());
        holder.titleView.setText(items.get(position).getTitle());

        String message = items.get(position).getMessage();
        // Only the third row (index 2) shows the thick divider. Every other row shows the thin
        // one, so both states are set on each bind.
        if (position == 2){
            holder.bigLineView.setVisibility(View.VISIBLE);
            holder.smallLineView.setVisibility(View.GONE);
        }else {
            holder.bigLineView.setVisibility(View.GONE);
            holder.smallLineView.setVisibility(View.VISIBLE);
        }
        // A null message leaves the text untouched.
        if (message != null){
            holder.messageView.setText(items.get(position).getMessage());
        }
        // A colour of 0 means no colour resource, so the text colour is left as it was. A non-zero
        // value must be a colour resource id.
        int m_color = items.get(position).getColor();
        if (m_color != 0){
            holder.messageView.setTextColor(activity.getResources().getColor(m_color));
        }
        //点击事件
        holder.itemView.setOnClickListener(v -> {

            if (listener != null){
                // Passes the position from the last bind.
                listener.onItemClick(position);
            }
        });

    }

    public void setOnItemClickListener(FirmItemClickListener listener) {
        this.listener = listener;
    }

    public interface FirmItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public FirmMyAdapter.FirmItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        activity = (Activity) parent.getContext();
        // Inflated with no root, so the item uses default layout params rather than those in
        // view_my_item.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_my_item, null);
        return new FirmItemViewHolder(view);
    }

    public class FirmItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView messageView;
        private View bigLineView;
        private View smallLineView;

        public FirmItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.tv_title);
            messageView = itemView.findViewById(R.id.tv_message);
            bigLineView = itemView.findViewById(R.id.bigLine);
            smallLineView = itemView.findViewById(R.id.smallLine);
        }
    }

}
