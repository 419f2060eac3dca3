package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 文本回调
 */
public interface IndexTextCallback {

    /**
     * 向外回传文本和下标
     *
     * @param index 下标
     * @param text  文本
     */
    void onItemSelected(int index, String text);
}
