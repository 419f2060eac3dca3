package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 申请回调
 */
public interface ApplyCallback {
}
