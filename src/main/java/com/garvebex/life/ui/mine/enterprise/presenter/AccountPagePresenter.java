/*
 * Requests one page of the user's collected items and returns the list to the view. loadPage
 * builds a parameter map, and onSuccess or onFailure then turns the reply into a single
 * view.onLoaded call, which gets an empty list when nothing usable comes back.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.EnterpriseJobListCallback;
import com.garvebex.life.ui.mine.enterprise.callback.SaveCallback;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号分页 Presenter
 */
public class AccountPagePresenter implements SaveCallback, RequestUtils.ResultCallback {

    private EnterpriseJobListCallback view;

    public AccountPagePresenter(EnterpriseJobListCallback v) {
        this.view = v;
    }

    public void loadPage(int offset) {
        // The map carries the account id and the page number under the keys account_id and page.
        // For example, loadPage(2) for user id 7 sends {account_id: 7, page: 2}.
        Map<String, Object> map = new HashMap<>();
        map.put("account_id", UserPrefs.getInstance().getId());
        map.put("page", offset);
        // Tag 0 is the only tag used here, so the callbacks do not need to check it.
        RequestUtils.request(true, RetrofitClient.getApiService().getMyCollect(map), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // The list is forwarded only for code 10000 with non-null data. Other codes, null data and
        // network failures all yield an empty list.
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
