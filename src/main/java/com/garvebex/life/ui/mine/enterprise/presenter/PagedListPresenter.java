/*
 * Loads one page of managed jobs for a given id and offset and forwards the list to the view.
 * loadPage sends the request, and each reply becomes one view.onLoaded call, with an empty list
 * whenever the reply carries nothing usable.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.HideCallback;
import com.garvebex.life.ui.mine.enterprise.callback.PositionListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表 Presenter
 */
public class PagedListPresenter implements HideCallback, RequestUtils.ResultCallback {

    private PositionListCallback view;

    public PagedListPresenter(PositionListCallback v) {
        this.view = v;
    }

    public void loadPage(int id, int offset) {
        // The id and offset are passed to getJobManage in that order; the reply returns on tag 0.
        RequestUtils.request(true, RetrofitClient.getApiService().getJobManage(id, offset), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // The raw server list is forwarded only for code 10000 with non-null data. Other codes,
        // null data and network errors produce an empty list, so the view never receives null.
        if (res.code == 10000 && res.data != null) {
            view.onLoaded((List) res.data);
        } else {
            view.onLoaded(new ArrayList<>());
        }
    }

    @Override public void onFailure(Throwable t, int tag) {
        view.onLoaded(new ArrayList<>());
    }

}
