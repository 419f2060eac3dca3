package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 确认回调
 */
public interface ConfirmCallback {
}
