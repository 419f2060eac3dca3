package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 切换回调
 */
public interface ToggleCallback {

    /**
     * 向外回调下标
     *
     * @param index 下标
     */
    void onToggle(int index);
}
