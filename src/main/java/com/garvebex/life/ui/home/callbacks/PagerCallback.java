package com.garvebex.life.ui.home.callbacks;

/**
 * Separate events for refresh, page selection, loading more, and empty content.
 */
public interface PagerCallback {

    void onRefresh();

    void onPageSelected2(int index);

    void onLoadMore();

    void onEmpty();
}
