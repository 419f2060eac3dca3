/*
 * Callback with a success hook taking a BaseResult and a separate finished hook.
 */
package com.garvebex.life.ui.community.controller.callback;

import com.garvebex.life.bean.BaseResult;

public interface ShareCountCallback {
    void onRequestSuccess(BaseResult<Object> bean);

    void onRequestFinished();
}
