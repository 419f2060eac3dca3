/*
 * Sends an addCollect request for one id and reports the outcome as a boolean through
 * StatusCallback.onStatusChanged. Failures and non-success codes both report false.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.EnterpriseMarker;
import com.garvebex.life.ui.home.callbacks.data.StatusCallback;

import java.util.HashMap;

public class CollectPresenter implements EnterpriseMarker, RequestUtils.ResultCallback {

    private StatusCallback view;

    public CollectPresenter(StatusCallback view){
        this.view = view;
    }

    public void collect(int id){
        // The body carries a single "id" entry and is converted by RequestUtils.toRequestBody.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestUtils.request(true, RetrofitClient.getApiService().addCollect(RequestUtils.toRequestBody(map)), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> baseResult, int requestCode) {
        if (requestCode == 0) {
            // Only server code 10000 counts as success; any other code reports false, just as
            // onFailure does.
            view.onStatusChanged(baseResult.code == 10000);
        }
    }

    @Override
    public void onFailure(Throwable e, int requestCode) {
        if (requestCode == 0){
            view.onStatusChanged(false);
        }
    }
}
