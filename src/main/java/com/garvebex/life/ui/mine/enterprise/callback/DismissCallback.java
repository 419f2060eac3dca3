package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 收起回调
 */
public interface DismissCallback {
}
