/*
 * Loads the full enterprise record and gives it to the view. load sends one request under tag 0,
 * and each reply ends in one view.onEnterpriseInfo call, which receives null on any failure.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.EnterpriseInfoBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.EnterpriseInfoCallback;
import com.garvebex.life.ui.mine.enterprise.callback.UnselectCallback;

/**
 * 企业信息 Presenter
 */
public class EnterpriseInfoPresenter implements UnselectCallback, RequestUtils.ResultCallback {

    private EnterpriseInfoCallback view;

    public EnterpriseInfoPresenter(EnterpriseInfoCallback v) {
        this.view = v;
    }

    public void load() {
        // This is the same endpoint that CompanyInfoPresenter.load uses, but here the whole
        // EnterpriseInfoBean is passed on instead of its company field.
        RequestUtils.request(true, RetrofitClient.getApiService().getCompanyThird(), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // The data is cast to EnterpriseInfoBean only for code 10000 with non-null data. Every
        // other code, null data or network error passes null.
        if (res.code == 10000 && res.data != null) {
            view.onEnterpriseInfo((EnterpriseInfoBean) res.data);
        } else {
            view.onEnterpriseInfo(null);
        }
    }

    @Override public void onFailure(Throwable t, int tag) {
        view.onEnterpriseInfo(null);
    }

}
