package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 范围改变回调
 */
public interface RangeChangeCallback {

    /**
     * 向外回调范围改变
     *
     * @param start 开始点
     * @param end   结束点
     */
    void onRangeChanged(int start, int end);
}
