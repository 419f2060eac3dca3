/*
 * Single-method callback whose onRefresh takes no arguments and returns nothing.
 */
package com.garvebex.life.ui.message.irecyclerview;

/**
 * 下拉刷新监听器
 */

public interface RefreshListener {

    void onRefresh();

}
