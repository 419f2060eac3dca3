package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 关闭回调
 */
public interface CloseCallback {
}
