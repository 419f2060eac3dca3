/*
 * Loads a discover detail for the current account and reports it with a status. The view gets 0
 * with the FoundDetailBean, 1 with null for code 10004, or -1 with null otherwise.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.FoundDetailBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.FoundDetailCallback;
import com.garvebex.life.ui.community.controller.callback.IFoundDetailPresenter;
import com.garvebex.life.util.UserPrefs;

public class FoundDetailPresenter implements IFoundDetailPresenter, ResultCallback {
    /**
     * Public, unlike the view fields of the other presenters, so outside code can read or replace
     * it after construction.
     */
    public FoundDetailCallback view;

    public FoundDetailPresenter(FoundDetailCallback view) {
        this.view = view;
    }

    public void loadDetail(int id) {
        RequestUtils.request(true, RetrofitClient.getApiService().getDiscoverDetails(UserPrefs.getInstance().getId(), id), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        if (tags == 0) {
            // Order matters here. Code 10000 with null data skips the first branch and, not being
            // 10004, ends at -1. Code 10004 gives 1 whether data is present or not.
            if (result.code == 10000 && result.data != null) {
                view.onFoundDetailLoaded((FoundDetailBean) result.data, 0);
            } else if (result.code == 10004) {
                view.onFoundDetailLoaded(null, 1);
            } else {
                view.onFoundDetailLoaded(null, -1);
            }
        }
    }

    /**
     * Failure gives -1 with null, matching the final else branch.
     */
    @Override
    public void onFailure(Throwable t, int tags) {
        if (tags == 0) {
            view.onFoundDetailLoaded(null, -1);
        }
    }
}
