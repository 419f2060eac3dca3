package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 范围回调
 */
public interface RangeCallback {

    /**
     * 改变指定下标范围的大小
     *
     * @param position  位置
     * @param itemCount 数量
     */
    void onResize(int position, int itemCount);

    /**
     * 向外传递将指定范围搬到指定位置
     *
     * @param fromPosition 起始位置
     * @param toPosition   目的位置
     */
    void onMove(int fromPosition, int toPosition);
}
