/*
 * RecyclerView adapter for map search suggestions that shows each AMap Tip's name and district.
 * Each holder wires its row click once and reports the adapter position to the
 * SearchTipClickListener.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.garvebex.life.R;

import java.util.ArrayList;

public class SearchTipAdapter extends RecyclerView.Adapter<SearchTipAdapter.SearchViewHolder> {

    public SearchTipAdapter(Context context, ArrayList<Tip> tips) {
        this.tips = tips;
        inflater = LayoutInflater.from(context);
    }

    private ArrayList<Tip> tips;
    private LayoutInflater inflater;
    private SearchTipClickListener listener;

    public interface SearchTipClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        holder.nameView.setText(tips.get(position).getName());
        holder.addressView.setText(tips.get(position).getDistrict());
    }

    public void setOnItemClickListener(SearchTipAdapter.SearchTipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is null and no layout params are set, so the RecyclerView's layout manager
        // supplies default params when the row is attached.
        View view = inflater.inflate(R.layout.view_map_serarch_item, null);
        return new SearchViewHolder(view);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder{

        private TextView nameView;
        private TextView addressView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_search_name);
            addressView = itemView.findViewById(R.id.tv_search_address);
            // Attached once when the holder is created. The listener field is read at click time,
            // so setOnItemClickListener may be called after rows already exist.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        // getAdapterPosition returns the row's current position rather than the
                        // one it was bound at. It is RecyclerView.NO_POSITION (-1) while the item
                        // is being removed or before pending changes are laid out.
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

}
