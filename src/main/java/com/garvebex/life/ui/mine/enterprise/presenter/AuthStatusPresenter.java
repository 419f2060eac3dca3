/*
 * Loads the company authentication status and gives it to the view as an AuthStatusBean. load
 * sends the request, and the reply reaches view.onAuthStatus once, with null standing for every
 * failure case.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.AuthStatusBean;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.AuthStatusCallback;
import com.garvebex.life.ui.mine.enterprise.callback.DismissCallback;

/**
 * 认证状态 Presenter
 */
public class AuthStatusPresenter implements DismissCallback, RequestUtils.ResultCallback {

    private AuthStatusCallback view;

    public AuthStatusPresenter(AuthStatusCallback v) {
        this.view = v;
    }

    public void load() {
        // There are no parameters; the reply returns on tag 0.
        RequestUtils.request(true, RetrofitClient.getApiService().getCompanyAuth(), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // The data is cast to AuthStatusBean only for code 10000 with non-null data. Other codes,
        // null data and network errors all pass null, so the view has to handle a null argument.
        if (res.code == 10000 && res.data != null) {
            view.onAuthStatus((AuthStatusBean) res.data);
        } else {
            view.onAuthStatus(null);
        }
    }

    @Override public void onFailure(Throwable t, int tag) {
        view.onAuthStatus(null);
    }

}
