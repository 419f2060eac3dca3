package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 添加移除回调
 */
public interface AddRemoveCallback {
    /**
     * 向外回调添加
     *
     * @param position 位置
     */
    void onAdd(int position);

    /**
     * 向外回调移除
     *
     * @param position 位置
     */
    void onRemove(int position);
}
