/*
 * Loads the concerned enterprises for a given id and passes them to the view. loadPage sends a
 * single request under tag 0, and the reply comes back through onSuccess or onFailure as one
 * view.onLoaded call, with an empty list for any failure.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.CancelCallback;
import com.garvebex.life.ui.mine.enterprise.callback.ConcernEnterpriseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表 Presenter
 */
public class ItemListPresenter implements CancelCallback, RequestUtils.ResultCallback {

    private ConcernEnterpriseCallback view;

    public ItemListPresenter(ConcernEnterpriseCallback v) {
        this.view = v;
    }

    // ====================== 核心方法 ======================

    public void loadPage(int id) {
        // The id parameter is the only input. It is passed directly to getConcernEnterprises, and
        // no user id from UserPrefs is added.
        RequestUtils.request(true, RetrofitClient.getApiService().getConcernEnterprises(id), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // The server list is forwarded unchecked only when the code is 10000 and the data is
        // non-null. Otherwise an empty list is sent.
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
