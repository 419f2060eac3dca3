package com.garvebex.life.widget.spring.container;

import android.content.Context;

/**
 * The pull-up footer of SpringView: a line of text that tells how far the drag has come. The end
 * of a list ("到底啦") is a toast of the screens, not a state of the footer.
 */
public class LoadMoreFooter extends RefreshHeader {

    public LoadMoreFooter(Context context) {
        super(context, "正在加载...", "松开加载更多", "上拉加载更多");
    }
}
