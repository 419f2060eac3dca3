package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 完成回调
 */
public interface FinishCallback {
}
