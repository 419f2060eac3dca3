package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 未选择回调
 */
public interface UnselectCallback {
}
