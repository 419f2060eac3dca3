/*
 * Loads the collected craftsmen for a given id and gives the list to the view. loadPage sends one
 * request, and each reply becomes one view.onLoaded call, with an empty list for any error.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.ConcernCraftsmanCallback;
import com.garvebex.life.ui.mine.enterprise.callback.RefreshCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号列表 Presenter
 */
public class IdListPresenter implements RefreshCallback, RequestUtils.ResultCallback {

    private ConcernCraftsmanCallback view;

    public IdListPresenter(ConcernCraftsmanCallback v) {
        this.view = v;
    }

    public void loadPage(int id) {
        // The caller's id goes directly to getMyCollectCraftsmen; no UserPrefs value is added, and
        // no separate offset is sent.
        RequestUtils.request(true, RetrofitClient.getApiService().getMyCollectCraftsmen(id), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // The raw list is forwarded only for code 10000 with non-null data. Any other code, null
        // data or network error gives an empty list, so an error looks the same to the view as a
        // result with no entries.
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
