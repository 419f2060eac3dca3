/*
 * Fetches one page of fans-enterprise records for the signed-in user and passes the list to the
 * view. loadPage starts the request, and each reply is handled by onSuccess or onFailure, each of
 * which calls view.onLoaded once, with an empty list for any kind of error.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.FansEnterpriseCallback;
import com.garvebex.life.ui.mine.enterprise.callback.SelectCallback;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号详情列表 Presenter
 */
public class AccountDetailListPresenter implements SelectCallback, RequestUtils.ResultCallback {

    /**
     * Receives every loaded page; it is set only in the constructor.
     */
    private FansEnterpriseCallback view;

    public AccountDetailListPresenter(FansEnterpriseCallback v) {
        this.view = v;
    }

    public void loadPage(int offset) {
        // The user id is read from UserPrefs on each call, so every page uses whichever id is
        // current at that moment; 0 is the only tag this class sends.
        RequestUtils.request(true, RetrofitClient.getApiService().getFansEnterprises(offset, UserPrefs.getInstance().getId()),
                this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // Code 10000 with non-null data is the only case that passes the server list on, cast
        // unchecked to a raw List. Any other code, or null data, falls through to an empty list,
        // so the view sees an error the same way it sees an empty page.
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
