package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 返回回调
 */
public interface ReturnCallback {
}
