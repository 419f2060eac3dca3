package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 重新加载回调
 */
public interface ReloadCallback {
}
