package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 编辑回调
 */
public interface EditCallback {
}
