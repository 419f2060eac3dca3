package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 打开回调
 */
public interface OpenCallback {
}
