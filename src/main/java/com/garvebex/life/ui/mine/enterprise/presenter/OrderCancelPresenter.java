/*
 * Sends a cancel request for one order id and reports the outcome to the view as 0 or -1. cancel
 * builds a one-field body, and onSuccess or onFailure then makes a single view.onIndex call.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.IndexCallback;
import com.garvebex.life.ui.mine.enterprise.callback.ReloadCallback;

import java.util.HashMap;

/**
 * 取消订单 Presenter
 */
public class OrderCancelPresenter implements ReloadCallback, RequestUtils.ResultCallback {

    private IndexCallback view;

    public OrderCancelPresenter(IndexCallback v) {
        this.view = v;
    }

    public void cancel(int id) {
        HashMap<String, Object> map = new HashMap<>();
        // The body carries only the id key; the request is sent to reportImproper under tag 0.
        map.put("id", id);
        RequestUtils.request(true, RetrofitClient.getApiService().reportImproper(RequestUtils.toRequestBody(map)), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // Code 10000 gives 0 and any other code gives -1. A network error also gives -1, so the
        // view cannot tell a server refusal from a connection failure.
        view.onIndex(res.code == 10000 ? 0 : -1);
    }

    @Override public void onFailure(Throwable t, int tag) {
        view.onIndex(-1);
    }

}
