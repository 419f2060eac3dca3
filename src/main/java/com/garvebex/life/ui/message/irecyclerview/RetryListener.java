/*
 * Single-method callback whose onRetry takes no arguments and returns nothing.
 */
package com.garvebex.life.ui.message.irecyclerview;

/**
 * 重试监听器
 */

public interface RetryListener {

    void onRetry();

}
