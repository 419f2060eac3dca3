/*
 * Calls onLoadMore when scrolling comes to rest with the last adapter item laid out. Subclasses
 * supply onLoadMore, and the check runs only when the scroll state changes, not on each scroll
 * step.
 */
package com.garvebex.life.ui.message.irecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 实现RecyclerView的上拉加载更多功能
 */

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The && short-circuits, so isLastItemVisible, which reads the last attached child, runs
        // only when the layout manager holds at least one child.
        boolean hasItem = recyclerView.getLayoutManager().getChildCount() > 0;
        boolean canLoadMore = hasItem && RecyclerView.SCROLL_STATE_IDLE == newState
                && isLastItemVisible(recyclerView);

        if (canLoadMore) {
            onLoadMore(recyclerView);
        }
    }

    public abstract void onLoadMore(RecyclerView recyclerView);

    /**
     * 判断当前显示的是否是最后一个Item
     */
    public boolean isLastItemVisible(RecyclerView recyclerView) {
        // Example: with itemCount 20, a last attached child at layout position 19 gives true and
        // one at position 18 gives false.
        final int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        return (recyclerView.getLayoutManager().getItemCount() - 1) == lastItem;
    }
}
