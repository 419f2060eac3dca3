package com.garvebex.life.ui.mine.craftsman.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.CraftsmanReviewContract;
import com.garvebex.life.ui.mine.craftsman.callback.ResumeStateLoadListener;

import java.util.ArrayList;
import java.util.List;

public class CraftsmanReviewPresenter implements CraftsmanReviewContract, RequestUtils.ResultCallback {

    private ResumeStateLoadListener view;

    public CraftsmanReviewPresenter(ResumeStateLoadListener view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        if (result.code == 10000 && result.data != null) {
            // Raw cast of the response data; element types are not checked here.
            view.onResumeStatesAppended((List) result.data);
        } else {
            view.onResumeStatesAppended(new ArrayList<>());
        }
    }

    public void loadReviews(int page) {
        // Request code 0 is sent, but neither callback looks at it.
        RequestUtils.request(true, RetrofitClient.getApiService().getSendedResumes(page), this, 0);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        view.onResumeStatesAppended(new ArrayList<>());
    }
}
