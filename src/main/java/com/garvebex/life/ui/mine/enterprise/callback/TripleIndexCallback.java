package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 三重下标回调
 */
public interface TripleIndexCallback {

    /**
     * 上架回调
     *
     * @param code 0 成功，-1 失败
     */
    void onPutOnline(int code);

    /**
     * 删除回调
     *
     * @param code 0 成功，-1 失败
     */
    void onDeleted(int code);

    /**
     * 下架回调
     *
     * @param code 0 成功，-1 失败
     */
    void onTakenOffline(int code);
}
