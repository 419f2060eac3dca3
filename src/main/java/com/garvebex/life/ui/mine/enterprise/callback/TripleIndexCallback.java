package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 三重下标回调
 */
public interface TripleIndexCallback {

    /**
     * 详情回调
     *
     * @param position 位置
     */
    void onDetail(int position);

    /**
     * 通过回调
     *
     * @param position 位置
     */
    void onAccept(int position);

    /**
     * 拒绝回调
     *
     * @param position 位置
     */
    void onReject(int position);
}
