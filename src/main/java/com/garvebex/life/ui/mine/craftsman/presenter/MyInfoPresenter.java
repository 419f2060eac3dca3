package com.garvebex.life.ui.mine.craftsman.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.MyInfoBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.CraftsmanInfoContract;
import com.garvebex.life.ui.mine.craftsman.callback.MyInfoListener;

/**
 * Passes null to onMyInfoLoaded on failure, on a non-10000 code or on null data. The view must
 * accept null.
 */
public class MyInfoPresenter implements CraftsmanInfoContract, RequestUtils.ResultCallback {

    private MyInfoListener view;

    public MyInfoPresenter(MyInfoListener view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        if (result.code == 10000 && result.data != null) {
            view.onMyInfoLoaded((MyInfoBean) result.data);
        } else {
            view.onMyInfoLoaded(null);
        }
    }

    public void loadMyInfo() {
        RequestUtils.request(false, RetrofitClient.getApiService().getMyCraftsman(), this, 0);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        view.onMyInfoLoaded(null);
    }
}
