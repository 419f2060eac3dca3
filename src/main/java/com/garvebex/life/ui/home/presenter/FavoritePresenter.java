/*
 * Sends a cancelShield request for an item id. It reports 0 to PageCallback when the server
 * returns code 10000, and -1 for any other code or a failed request.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.PageCallback;
import com.garvebex.life.ui.home.callbacks.data.ServiceMarker;

public class FavoritePresenter implements ServiceMarker, RequestUtils.ResultCallback {
    private PageCallback view;

    public FavoritePresenter(PageCallback view) {
        this.view = view;
    }

    /**
     * Both handlers ignore the request flag 0, so every response maps to the same 0 or -1 result.
     */
    public void deleteItem(int id) {
        RequestUtils.request(true, RetrofitClient.getApiService().cancelShield(id), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int flag) {
        view.onPageLoaded(result.code == 10000 ? 0 : -1);
    }

    @Override
    public void onFailure(Throwable e, int flag) {
        view.onPageLoaded(-1);
    }
}
