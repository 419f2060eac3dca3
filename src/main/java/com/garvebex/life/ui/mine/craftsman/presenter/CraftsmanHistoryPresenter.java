package com.garvebex.life.ui.mine.craftsman.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.CraftsmanHistoryContract;
import com.garvebex.life.ui.mine.craftsman.callback.ResumeStateBatchListener;

import java.util.ArrayList;
import java.util.List;

public class CraftsmanHistoryPresenter implements CraftsmanHistoryContract, RequestUtils.ResultCallback {

    private ResumeStateBatchListener view;

    public CraftsmanHistoryPresenter(ResumeStateBatchListener view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        if (result.code == 10000 && result.data != null) {
            // Raw cast: the element types are whatever the response parsing produced.
            view.onResumeStatesBatch((List) result.data);
        } else {
            view.onResumeStatesBatch(new ArrayList<>());
        }
    }

    public void loadHistory(int page) {
        // Request code 0 is passed, but neither callback branches on it.
        RequestUtils.request(true, RetrofitClient.getApiService().getUnsuitResumes(page), this, 0);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        view.onResumeStatesBatch(new ArrayList<>());
    }
}
