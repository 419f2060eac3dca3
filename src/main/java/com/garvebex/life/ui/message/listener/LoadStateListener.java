package com.garvebex.life.ui.message.listener;

import com.garvebex.life.bean.BaseResult;

/**
 * Combines data, error, loading-indicator and retry callbacks; implementers must supply all six.
 */
public interface LoadStateListener {
    void onData(BaseResult<Object> result);

    void onError(BaseResult<Object> result);

    void hideLoading();

    void showLoading();

    void onRetry();

    void onSuccessWithCode(BaseResult<Object> result, int index);

}
