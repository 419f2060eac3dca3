/*
 * Shows search history and hot searches as sections, each with a title chosen from the entry's
 * type and a TagFlowLayout of tag chips. Each holder owns a hotItems list and a TagAdapter built
 * on it. Binding clears that list, copies in the section's items and asks the flow adapter to
 * redraw. Tapping a chip sends its text to the TextCallback. Callers supply data by filling the
 * list from getEntries and then notifying the adapter.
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
import com.garvebex.life.bean.SearchHotItemEntity;
import com.garvebex.life.bean.SearchHotListEntity;
import com.garvebex.life.ui.home.callbacks.TextCallback;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.view.flowlayout.FlowLayoutParent;
import com.garvebex.life.view.flowlayout.TagAdapter;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史热门搜索
 */
@SuppressLint("InflateParams")
public class SearchTagAdapter extends RecyclerView.Adapter<SearchTagAdapter.SearchTagHolder> {
    private Context context = null;

    /**
     * Maximum chip width in px, set in onCreateViewHolder to the screen width minus 40dp. On a
     * 1080px screen where 40dp is 120px, chips are capped at 960px.
     */
    private int flowWidth = 0;

    // 填充数据
    private ArrayList<SearchHotListEntity> entries = new ArrayList<>();
    private TextCallback listener = null;

    public ArrayList<SearchHotListEntity> getEntries() {
        // Returns the live backing list, not a copy, so entries added through it appear once the
        // adapter is notified.
        return entries;
    }

    @Override
    public void onBindViewHolder(SearchTagHolder holder, int position) {
        SearchHotListEntity entity = entries.get(position);
        // Type 0 gets the history title; any other type value gets the hot-search title.
        if (entity.type == 0){
            holder.titleView.setText("历史搜索");
        } else {
            holder.titleView.setText("热门搜索");
        }

        // The list is refilled in place rather than replaced, because the TagAdapter was built on
        // this list instance and reads from it.
        holder.hotItems.clear();
        holder.hotItems.addAll(entity.list);
        holder.flowAdapter.notifyDataChanged();
    }

    public void setListener(TextCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public SearchTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        flowWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 40f);
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_search_tag, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new SearchTagHolder(view);
    }

    class SearchTagHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TagFlowLayout flowLayout;
        private TagAdapter<SearchHotItemEntity> flowAdapter;

        private List<SearchHotItemEntity> hotItems = new ArrayList<>();

        public SearchTagHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            flowLayout = itemView.findViewById(R.id.flowLayout);

            setupFlow();
        }

        private void setupFlow() {

            flowAdapter = new TagAdapter<SearchHotItemEntity>(hotItems) {
                @Override
                public View getView(FlowLayoutParent parent, int position, SearchHotItemEntity entry) {
                    // Uses the adapter's context, which onCreateViewHolder sets before this holder
                    // is created.
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.view_adapter_tag,
                            flowLayout, false);

                    tv.setMaxWidth(flowWidth);
                    tv.setText(entry.text);
                    return tv;
                }
            };

            flowLayout.setAdapter(flowAdapter);
            flowLayout.setOnTagClickListener((view, position, parent) -> {
                if (listener != null){
                    // The chip position indexes the holder's hotItems, so the text comes from
                    // whichever section the holder was last bound to.
                    listener.onTextSubmitted(hotItems.get(position).text);
                }

                return true;
            });
        }
    }
}
