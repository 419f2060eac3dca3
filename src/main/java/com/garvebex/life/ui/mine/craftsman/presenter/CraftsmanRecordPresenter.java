package com.garvebex.life.ui.mine.craftsman.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.CraftsmanRecordContract;
import com.garvebex.life.ui.mine.craftsman.callback.ResumeStateListListener;

import java.util.ArrayList;
import java.util.List;

public class CraftsmanRecordPresenter implements CraftsmanRecordContract, RequestUtils.ResultCallback {

    private ResumeStateListListener view;

    public CraftsmanRecordPresenter(ResumeStateListListener view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        // Both conditions must hold: a 10000 reply with null data still yields an empty list.
        if (result.code == 10000 && result.data != null) {
            view.onResumeStatesLoaded((List) result.data);
        } else {
            view.onResumeStatesLoaded(new ArrayList<>());
        }
    }

    public void loadRecords(int page) {
        // The page number goes straight to the API; it is not bounds-checked here.
        RequestUtils.request(true, RetrofitClient.getApiService().getLookedResumes(page), this, 0);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        view.onResumeStatesLoaded(new ArrayList<>());
    }
}
