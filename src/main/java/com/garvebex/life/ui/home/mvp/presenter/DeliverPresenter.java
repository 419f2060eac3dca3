package com.garvebex.life.ui.home.mvp.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.StatusCallback;

import java.util.HashMap;

/**
 * Sends the current user's resume to the job with the given id (投递). The view only learns
 * whether this succeeded.
 */
public class DeliverPresenter implements RequestUtils.ResultCallback {

    private StatusCallback view;

    public DeliverPresenter(StatusCallback view) {
        this.view = view;
    }

    public void deliver(int jobId) {
        HashMap<String, Object> map = new HashMap<>();
        // The job id goes in a request body built from the map, as in the other job requests.
        map.put("id", jobId);
        RequestUtils.request(true, RetrofitClient.getApiService().sendResume(RequestUtils.toRequestBody(map)), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> baseResult, int requestCode) {
        if (requestCode == 0) {
            // Any code other than 10000 reports false, the same as a network failure.
            view.onStatusChanged(baseResult.code == 10000);
        }
    }

    @Override
    public void onFailure(Throwable e, int requestCode) {
        if (requestCode == 0) {
            view.onStatusChanged(false);
        }
    }
}
