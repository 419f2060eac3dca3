/*
 * Callbacks for a success result, a result paired with an index, and a cancellation that carries
 * no data.
 */
package com.garvebex.life.ui.message.listener;

import com.garvebex.life.bean.BaseResult;

public interface ResultListener {
    void onSuccess(BaseResult<Object> result);

    void onResultWithCode(BaseResult<Object> result, int index);

    void onCancel();

}
