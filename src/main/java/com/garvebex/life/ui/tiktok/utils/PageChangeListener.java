package com.garvebex.life.ui.tiktok.utils;

/**
 * Pages of ViewPagerLayoutManager: the first page laid out, a page settled on, a page left.
 */
public interface PageChangeListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
