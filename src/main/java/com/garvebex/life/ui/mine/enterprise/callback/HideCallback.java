package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 隐藏回调
 */
public interface HideCallback {
}
