package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 选中回调
 */
public interface SelectCallback {
}
