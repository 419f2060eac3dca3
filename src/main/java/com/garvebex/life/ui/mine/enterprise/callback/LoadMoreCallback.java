package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 加载更多回调
 */
public interface LoadMoreCallback {
}
