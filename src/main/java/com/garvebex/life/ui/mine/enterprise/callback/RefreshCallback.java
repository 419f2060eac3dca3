package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 刷新回调
 */
public interface RefreshCallback {
}
