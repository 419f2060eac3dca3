package com.garvebex.life.ui.mine.craftsman.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.VipInfoBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.VipInfoContract;
import com.garvebex.life.ui.mine.craftsman.callback.VipInfoListener;
import com.garvebex.life.util.UserPrefs;

public class VipInfoPresenter implements VipInfoContract, RequestUtils.ResultCallback {

    private VipInfoListener view;

    public VipInfoPresenter(VipInfoListener view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        // Only code 10000 with non-null data counts as loaded.
        if (result.code == 10000 && result.data != null) {
            view.onVipInfoLoaded((VipInfoBean) result.data);
        } else {
            view.onVipInfoLoaded(null);
        }
    }

    public void loadVipInfo() {
        // Uses the user id from UserPrefs; tagged 0.
        RequestUtils.request(true, RetrofitClient.getApiService().getCfVipData(UserPrefs.getInstance().getId()), this, 0);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        view.onVipInfoLoaded(null);
    }

    public void loadVipPackages() {
        // Tagged 1, yet both callbacks ignore the code, so this reply reaches onVipInfoLoaded the
        // same way as the reply to loadVipInfo.
        RequestUtils.request(true, RetrofitClient.getApiService().getVipInfo(), this, 1);
    }
}
