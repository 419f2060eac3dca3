package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 折叠回调
 */
public interface CollapseCallback {
}
