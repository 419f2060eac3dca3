package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 取消回调
 */
public interface CancelCallback {
}
