/*
 * Loads the company home record for the signed-in user and gives it to the view as a FirmMyBean.
 * load sends the request, and each reply results in one view.onFirmInfo call, with null for every
 * failure.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.FirmMyBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.FirmInfoCallback;
import com.garvebex.life.ui.mine.enterprise.callback.ShareCallback;
import com.garvebex.life.util.UserPrefs;

/**
 * 我的企业信息 Presenter
 */
public class FirmMyPresenter implements ShareCallback, RequestUtils.ResultCallback {

    private FirmInfoCallback view;

    public FirmMyPresenter(FirmInfoCallback v) {
        this.view = v;
    }

    public void load() {
        // The first argument is false here, whereas every other presenter in this document passes
        // true. The user id is read from UserPrefs each time load is called.
        RequestUtils.request(false, RetrofitClient.getApiService().getCompanyHome(UserPrefs.getInstance().getId()), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // Only code 10000 with non-null data is cast to FirmMyBean and passed on. Other codes,
        // null data and network errors all pass null.
        if (res.code == 10000 && res.data != null) {
            view.onFirmInfo((FirmMyBean) res.data);
        } else {
            view.onFirmInfo(null);
        }
    }

    @Override public void onFailure(Throwable t, int tag) {
        view.onFirmInfo(null);
    }

}
