package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 分享回调
 */
public interface ShareCallback {
}
