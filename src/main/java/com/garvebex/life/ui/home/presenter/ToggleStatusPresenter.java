/*
 * Sends a validateTalk request for an id and passes the returned status to ProgressCallback. It
 * passes -1 instead on a code other than 10000, on null data or on a failed request.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.StatusBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.ProgressCallback;
import com.garvebex.life.ui.home.callbacks.data.TagMarker;

public class ToggleStatusPresenter implements TagMarker, RequestUtils.ResultCallback {
    private ProgressCallback view;

    public ToggleStatusPresenter(ProgressCallback view) {
        this.view = view;
    }

    public void toggleStatus(int id) {
        RequestUtils.request(true, RetrofitClient.getApiService().validateTalk(id), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int flag) {
        // Both the 10000 code and non-null data are required. A success code without data reports
        // -1, and the view would see a server status of -1 the same way.
        if (result.code == 10000 && result.data != null) {
            StatusBean statusBean = (StatusBean) result.data;
            view.onProgressChanged(statusBean.status);
        } else {
            view.onProgressChanged(-1);
        }
    }

    @Override
    public void onFailure(Throwable e, int flag) {
        view.onProgressChanged(-1);
    }
}
