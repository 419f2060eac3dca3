package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 获取回调
 */
public interface PickCallback {
}
