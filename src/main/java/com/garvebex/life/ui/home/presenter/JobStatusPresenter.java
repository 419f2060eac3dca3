/*
 * Asks the server for a job's call-validation status for the current user. It hands the returned
 * status number to IntCallback, or -1 on a code other than 10000, on null data or on failure.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.StatusBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.IntCallback;
import com.garvebex.life.ui.home.callbacks.data.JobMarker;
import com.garvebex.life.util.UserPrefs;

public class JobStatusPresenter implements JobMarker, RequestUtils.ResultCallback {
    private IntCallback view;

    public JobStatusPresenter(IntCallback view) {
        this.view = view;
    }

    public void requestStatus(int jobid) {
        // User id and type come from UserPrefs, and the type is sent as getType() + 1. For
        // example, a stored type 0 goes out as 1.
        RequestUtils.request(true, RetrofitClient.getApiService().checkCallValidation(UserPrefs.getInstance().getId(), UserPrefs.getInstance().getType() + 1, jobid), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int flag) {
        if (result.code == 10000 && result.data != null) {
            StatusBean statusBean = (StatusBean) result.data;
            view.onCountChanged(statusBean.status);
        } else {
            view.onCountChanged(-1);
        }
    }

    @Override
    public void onFailure(Throwable e, int flag) {
        view.onCountChanged(-1);
    }
}
