/*
 * Loads one page of fans-craftsman records for the signed-in user and forwards the result to the
 * view. Each call to loadPage leads to a single view.onLoaded call, made either from onSuccess or
 * from onFailure. An empty list is the only thing the view receives when the request does not
 * return usable data.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.ExpandCallback;
import com.garvebex.life.ui.mine.enterprise.callback.FansCraftsmanCallback;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号项目列表 Presenter
 */
public class AccountItemListPresenter implements ExpandCallback, RequestUtils.ResultCallback {

    private FansCraftsmanCallback view;

    public AccountItemListPresenter(FansCraftsmanCallback v) {
        this.view = v;
    }

    // ====================== 核心方法 ======================

    public void loadPage(int offset) {
        // The offset and the current UserPrefs id are passed straight to getFansCraftsmen; the
        // reply comes back under tag 0.
        RequestUtils.request(true, RetrofitClient.getApiService().getFansCraftsmen(offset, UserPrefs.getInstance().getId()),
                this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // Only code 10000 with non-null data forwards the server list as a raw List without
        // checking its element type. Every other outcome sends a new empty list.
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
