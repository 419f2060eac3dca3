package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 选择下标回调
 */
public interface SelectIndexCallback {
    /**
     * 向外回调下标
     *
     * @param index 下标
     */
    void onSelect(int index);
}
