/*
 * Wraps another adapter and adds four fixed rows around its items: two before them (the loading
 * view, then the header view) and two after them (the footer view, then the bottom view). Each
 * inner position is shifted by 2. getItemViewType, onBindViewHolder and the span lookup subtract
 * 2, and the data observer adds 2 to the ranges the inner adapter reports. The fixed rows take a
 * full row in GridLayoutManager and StaggeredGridLayoutManager. They are built from the views
 * given to the constructor, not inflated.
 */
package com.garvebex.life.ui.message.irecyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 自定义头部和尾部Adapter适配器
 */

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are reserved view types at the ends of the int range. The inner adapter's own view
     * types must differ from all four, or onCreateViewHolder would hand its rows to the fixed
     * holders.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = Integer.MIN_VALUE;
    private static final int ITEM_VIEW_TYPE_EARLY = Integer.MIN_VALUE + 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = Integer.MAX_VALUE - 1;
    private static final int ITEM_VIEW_TYPE_BOTTOM = Integer.MAX_VALUE;

    /**
     * These views are shown at outer positions 0, 1, n+2 and n+3 for n inner items, and each is
     * wrapped in its own holder type by onCreateViewHolder.
     */
    private final StateLayout loadingView;
    private final LinearLayout headerView;
    private final LinearLayout footerView;
    private final FrameLayout bottomView;

    private final RecyclerView.Adapter innerAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter, StateLayout loadingView,
                        LinearLayout headerView, LinearLayout footerView,
                        FrameLayout bottomView) {
        this.innerAdapter = adapter;
        this.loadingView = loadingView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.bottomView = bottomView;
        // dataObserver is a field initializer, which Java runs before the constructor body, so it
        // is already set here. Registering it keeps this adapter's notifications in step with the
        // inner adapter.
        this.innerAdapter.registerAdapterDataObserver(dataObserver);
    }

    private boolean isSpecialViewType(int type) {
        return type == ITEM_VIEW_TYPE_HEADER || type == ITEM_VIEW_TYPE_EARLY
                || type == ITEM_VIEW_TYPE_FOOTER || type == ITEM_VIEW_TYPE_BOTTOM;
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    @Override
    public int getItemCount() {
        // Example: an inner adapter with 3 items gives 7 rows: 0 loading, 1 header, 2 to 4 for
        // inner items 0 to 2, 5 footer and 6 bottom. With no inner items there are still 4 rows.
        return 2 + innerAdapter.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return ITEM_VIEW_TYPE_HEADER;
        if (position == 1)
            return ITEM_VIEW_TYPE_EARLY;

        if (1 < position && position < (2 + innerAdapter.getItemCount()))
            return innerAdapter.getItemViewType(position - 2);

        if (position == (2 + innerAdapter.getItemCount()))
            return ITEM_VIEW_TYPE_FOOTER;
        if (position == (2 + innerAdapter.getItemCount() + 1))
            return ITEM_VIEW_TYPE_BOTTOM;

        // Positions below 0, and positions at getItemCount() or beyond, end here.
        throw new IllegalArgumentException("Wrong type! Position = " + position);
    }

    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            HeaderFooterAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions map to outer ones by adding 2. For example, an inner insert at 0
            // becomes an outer insert at 2, after the two fixed top rows.
            HeaderFooterAdapter.this.notifyItemRangeChanged(2 + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            HeaderFooterAdapter.this.notifyItemRangeInserted(2 + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            HeaderFooterAdapter.this.notifyItemRangeRemoved(2 + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            HeaderFooterAdapter.this.notifyItemRangeChanged(2 + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are reported as a full data change rather than translated to outer positions.
            HeaderFooterAdapter.this.notifyDataSetChanged();
        }

    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The lookup is installed only if a GridLayoutManager is already set when this adapter is
        // attached. The earlier lookup is kept and consulted for inner rows.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // This casts the RecyclerView's current adapter, so this adapter must be the
                    // one set on it directly.
                    int itemViewType = ((HeaderFooterAdapter) recyclerView.getAdapter()).getItemViewType(position);
                    // Special rows span the whole row. Inner rows ask the earlier lookup with the
                    // position shifted back by 2, or get span 1 when there is none.
                    return isSpecialViewType(itemViewType) ? gridLayoutManager.getSpanCount() : (spanSizeLookup != null ? spanSizeLookup.getSpanSize(position - 2) : 1);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only inner rows are bound, at position minus 2. The fixed rows are never bound, so
        // changing their content means changing those views directly.
        if (1 < position && position < (2 + innerAdapter.getItemCount()))
            //noinspection unchecked
            innerAdapter.onBindViewHolder(holder, position - 2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header type maps to loadingView and the early type to headerView, following the
        // order of positions 0 and 1.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            return new LoadingViewHolder(loadingView);
        } else if (viewType == ITEM_VIEW_TYPE_EARLY) {
            return new HeaderViewHolder(headerView);
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(footerView);
        } else if (viewType == ITEM_VIEW_TYPE_BOTTOM) {
            return new BottomViewHolder(bottomView);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // StaggeredGridLayoutManager has no span lookup, so fixed rows get full span through their
        // layout params each time they attach.
        if (isSpecialViewType(getItemViewType(holder.getAdapterPosition()))) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams fullSpan = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                fullSpan.setFullSpan(true);
            }
        }
    }

    /**
     * These four holder types only wrap the fixed views and hold no state of their own.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {
        BottomViewHolder(View view) {
            super(view);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(View view) {
            super(view);
        }
    }

}
