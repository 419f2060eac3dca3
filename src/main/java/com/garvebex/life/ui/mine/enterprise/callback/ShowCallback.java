package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 显示回调
 */
public interface ShowCallback {
}
