/*
 * Sends a useCoin request for an id and type, then translates the server's result code into an
 * index that it passes to IndexCallback.onIndexSelected.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.IndexCallback;
import com.garvebex.life.ui.home.callbacks.data.ResumeMarker;

public class CertifyStatusPresenter implements ResumeMarker, RequestUtils.ResultCallback {

    private IndexCallback view;

    public CertifyStatusPresenter(IndexCallback view) {
        this.view = view;
    }

    public void requestStatus(int cid, int cType) {
        // Request code 0 with the loading flag set; both callbacks below handle the response the
        // same way whatever the code.
        RequestUtils.request(true, RetrofitClient.getApiService().useCoin(cid,cType), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> baseResult, int code) {
        // Mapping: 10000 gives 0, 10004 gives 1, 10003 gives 2. Any other code keeps -1, the same
        // value a failed request reports.
        int index = -1;
        switch (baseResult.code){
            case 10000:
                index = 0;
                break;
            case 10003:
                index = 2;
                break;
            case 10004:
                index = 1;
                break;
        }
        view.onIndexSelected(index);
    }

    @Override
    public void onFailure(Throwable e, int code) {
        view.onIndexSelected(-1);
    }
}
