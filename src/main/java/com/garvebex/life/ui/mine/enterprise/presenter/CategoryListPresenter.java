/*
 * Fetches the list of job types and gives it to the view. load sends one request with no
 * parameters, and each reply ends in one view.onPositionTypesLoaded call, carrying either the
 * server's list or an empty list.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.PositionTypeCallback;
import com.garvebex.life.ui.mine.enterprise.callback.ResetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位类型 Presenter
 */
public class CategoryListPresenter implements ResetCallback, RequestUtils.ResultCallback {

    private PositionTypeCallback view;

    public CategoryListPresenter(PositionTypeCallback v) {
        this.view = v;
    }

    public void load() {
        // Tag 0 is the only tag this class sends.
        RequestUtils.request(true, RetrofitClient.getApiService().getJobTypes(), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // The raw server list is forwarded, unchecked, only for code 10000 with non-null data.
        // Other codes, null data and network errors all give an empty list, so the view never
        // receives null.
        if (res.code == 10000 && res.data != null) {
            view.onPositionTypesLoaded((List) res.data);
        } else {
            view.onPositionTypesLoaded(new ArrayList<>());
        }
    }

    @Override public void onFailure(Throwable t, int tag) {
        view.onPositionTypesLoaded(new ArrayList<>());
    }

}
