package com.garvebex.life.ui.mine.craftsman.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.craftsman.callback.CraftsmanListContract;
import com.garvebex.life.ui.mine.craftsman.callback.ShieldTagListener;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CraftsmanListPresenter implements CraftsmanListContract, RequestUtils.ResultCallback {

    private ShieldTagListener view;

    public CraftsmanListPresenter(ShieldTagListener view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int code) {
        // Code 0 comes from loadByTitle, 1 from loadPageByKeyword and 2 from submitCompanyName;
        // any other code is ignored.
        switch (code) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    view.onTagsLoaded((List) result.data);
                } else {
                    view.onTagsLoaded(new ArrayList<>());
                }
                break;
            case 1:
                if (result.code == 10000 && result.data != null) {
                    view.onShieldsLoaded((List) result.data);
                } else {
                    view.onShieldsLoaded(new ArrayList<>());
                }
                break;
            case 2:
                // 0 when the server returns 10000, otherwise -1.
                view.onIndexSelected(result.code == 10000 ? 0 : -1);
                break;
        }
    }

    public void loadPageByKeyword(String keyword, int page) {
        // Tagged 1, so the reply goes to onShieldsLoaded.
        RequestUtils.request(true, RetrofitClient.getApiService().getShieldLike(keyword, UserPrefs.getInstance().getId(), page), this, 1);
    }

    public void submitCompanyName(String companyName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_name", companyName);
        // Sends the user's id under account_id, while loadByTitle sends the same id under craf_id.
        params.put("account_id", UserPrefs.getInstance().getId());
        RequestUtils.request(true, RetrofitClient.getApiService().addShield(RequestUtils.toRequestBody(params)), this, 2);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        // Mirrors onSuccess: each code gets its empty list or -1, so the view is answered however
        // the request ends.
        switch (code) {
            case 0:
                view.onTagsLoaded(new ArrayList<>());
                break;
            case 1:
                view.onShieldsLoaded(new ArrayList<>());
                break;
            case 2:
                view.onIndexSelected(-1);
                break;
        }
    }

    public void loadByTitle(String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", keyword);
        params.put("craf_id", UserPrefs.getInstance().getId());
        // Passes false as the first argument, unlike the other requests here, which pass true;
        // tagged 0 for onTagsLoaded.
        RequestUtils.request(false, RetrofitClient.getApiService().searchShieldCompany(RequestUtils.toRequestBody(params)), this, 0);
    }
}
