package com.garvebex.life.ui.mine.craftsman.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.MyResumeBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.MyResumeContract;
import com.garvebex.life.ui.mine.craftsman.callback.MyResumeListener;

public class MyResumePresenter implements MyResumeContract,
        RequestUtils.ResultCallback {

    private MyResumeListener view;

    public MyResumePresenter(MyResumeListener view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        // Replies tagged with any code other than 0 are dropped without notifying the view,
        // whereas onFailure notifies the view for every code.
        if (code != 0) {
            return;
        }
        if (result.code == 10000 && result.data != null) {
            view.onMyResumeLoaded((MyResumeBean) result.data);
        } else {
            view.onMyResumeLoaded(null);
        }
    }

    public void loadMyResume() {
        // Tagged 0, the only code that onSuccess acts on.
        RequestUtils.request(true, RetrofitClient.getApiService().getMyResume(), this, 0);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        view.onMyResumeLoaded(null);
    }
}
