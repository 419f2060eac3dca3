package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 重置回调
 */
public interface ResetCallback {
}
