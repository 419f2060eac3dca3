package com.garvebex.life.ui.mine.craftsman.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.CraftsmanStatusContract;
import com.garvebex.life.ui.mine.craftsman.callback.ResumeStateRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CraftsmanStatusPresenter implements CraftsmanStatusContract, RequestUtils.ResultCallback {

    private ResumeStateRefreshListener view;

    public CraftsmanStatusPresenter(ResumeStateRefreshListener view) {
        this.view = view;
    }

    public void loadStatusPage(int status, int page) {
        final HashMap<String, Object> map = new HashMap<>();
        // The status is sent offset by 3
        map.put("status", status + 3);
        map.put("page", page);
        // Parameters travel as a map; status and page are not range-checked before sending.
        RequestUtils.request(true, RetrofitClient.getApiService().getMyInterviews(map), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        if (result.code == 10000 && result.data != null) {
            view.onResumeStatesRefreshed((List) result.data);
        } else {
            view.onResumeStatesRefreshed(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Throwable t, int code) {
        view.onResumeStatesRefreshed(new ArrayList<>());
    }
}
