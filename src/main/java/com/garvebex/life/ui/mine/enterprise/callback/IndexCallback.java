package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 下标回调
 */
public interface IndexCallback {

    /**
     * 向外回传数值
     *
     * @param index 下标
     */
    void onIndex(int index);
}
