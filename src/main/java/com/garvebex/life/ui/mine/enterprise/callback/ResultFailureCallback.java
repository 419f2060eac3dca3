package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.BaseResult;

/**
 * 请求结果回调
 */
public interface ResultFailureCallback {

    /**
     * 请求完成
     *
     * @param result result
     */
    void onResult(BaseResult<Object> result);

    /**
     * 请求失败
     */
    void onFailure();

}
