package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 提交回调
 */
public interface SubmitCallback {
}
