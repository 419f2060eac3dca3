package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 再次尝试回调
 */
public interface RetryCallback {
}
