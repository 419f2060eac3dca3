package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 展开回调
 */
public interface ExpandCallback {
}
