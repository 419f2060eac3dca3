/*
 * Fetches splash-screen data and hands it to an OpenScreenCallback. loadOpenScreen issues one
 * request tagged action 0. Only code 10000 with non-null data reaches the callback; any other code
 * and every failure produce nothing.
 */
package com.garvebex.life.ui.login.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.OpenScreenBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.login.callback.OpenScreenCallback;
import com.garvebex.life.ui.login.callback.OpenScreenView;

public class OpenScreenPresenter implements OpenScreenView, ResultCallback {

    private OpenScreenCallback callback;

    public OpenScreenPresenter(OpenScreenCallback callback) {
        this.callback = callback;
    }

    /**
     * 加载开屏页
     */
    public void loadOpenScreen() {

        RequestUtils.request(false, RetrofitClient.getApiService().getOpenScreen(), this, 0);

    }

    @Override
    public void onSuccess(BaseResult<Object> result, int action) {
        if (result.code == 10000 && result.data != null) {
            // The cast assumes the getOpenScreen data is an OpenScreenBean.
            callback.onOpenScreenLoaded((OpenScreenBean) result.data);
        }
    }

    @Override
    public void onFailure(Throwable th, int i) {

    }

}
