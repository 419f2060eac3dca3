package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 退出回调
 */
public interface ExitCallback {
}
