package com.garvebex.life.ui.mine.enterprise.callback;

/**
 * 范围回调
 */
public interface RangeCallback {

    /**
     * 点击了关注
     *
     * @param accountId 账号
     * @param position  位置
     */
    void onFollowClick(int accountId, int position);

    /**
     * 点击了取消关注
     *
     * @param accountId 账号
     * @param position  位置
     */
    void onUnfollowClick(int accountId, int position);
}
