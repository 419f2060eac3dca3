/*
 * Deletes a job, takes it offline or puts it online, and routes each reply to the matching view
 * method by its tag. Every reply reaches exactly one of the three view methods. That method
 * receives 0 for code 10000 and -1 for any other code or a network error.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.LoadMoreCallback;
import com.garvebex.life.ui.mine.enterprise.callback.TripleIndexCallback;

/**
 * 状态 Presenter
 */
public class StatusPresenter implements LoadMoreCallback, RequestUtils.ResultCallback {

    private TripleIndexCallback view;

    public StatusPresenter(TripleIndexCallback v) {
        this.view = v;
    }

    // ====================== 核心方法 ======================

    public void deleteJob(int id) {
        // Tags: 0 goes to onDeleted, 2 to onTakenOffline, 1 to onPutOnline; keep these and both
        // switches in step.
        RequestUtils.request(true, RetrofitClient.getApiService().delOfficial(id), this, 0);
    }

    public void takeOffline(int id) {
        // takeOffline uses tag 2, which both switches send to onTakenOffline.
        RequestUtils.request(true, RetrofitClient.getApiService().getOfficeDoum(id), this, 2);
    }

    public void putOnline(int id) {
        // putOnline uses tag 1, which both switches send to onPutOnline.
        RequestUtils.request(true, RetrofitClient.getApiService().upOffice(id), this, 1);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // A tag outside 0 to 2 matches no case, and no view method is called for it.
        switch (tag) {
        case 0:
            view.onDeleted(res.code == 10000 ? 0 : -1);
            break;
        case 2:
            view.onTakenOffline(res.code == 10000 ? 0 : -1);
            break;
        case 1:
            view.onPutOnline(res.code == 10000 ? 0 : -1);
            break;
        }
    }

    @Override public void onFailure(Throwable t, int tag) {
        // A network error reports -1 to the same method that a successful reply with that tag
        // would reach.
        switch (tag) {
        case 0:
            view.onDeleted(-1);
            break;
        case 2:
            view.onTakenOffline(-1);
            break;
        case 1:
            view.onPutOnline(-1);
            break;
        }
    }

}
