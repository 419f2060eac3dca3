package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.BaseResult;

/**
 * 请求结果回调
 */
public interface ResultCallback {

    /**
     * 请求完成
     *
     * @param result 结果
     */
    void onResult(BaseResult<Object> result);

    /**
     * 请求完成
     */
    void onComplete();

    /**
     * 请求开始
     */
    void onStart();
}
