package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 保存回调
 */
public interface SaveCallback {
}
