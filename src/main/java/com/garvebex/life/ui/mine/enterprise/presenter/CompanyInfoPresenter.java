/*
 * Loads the company profile and saves edits to it, using two requests that share one pair of
 * callbacks. load uses tag 0, and its reply goes to view.onCompanyInfo with the company part of an
 * EnterpriseInfoBean. saveCompany uses tag 1, and its reply goes to view.onPosition as 0 for code
 * 10000 or -1 otherwise. The tag is the only thing that keeps the two requests apart, so the
 * request calls and both switches must stay matched.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.CompanyInfoBean;
import com.garvebex.life.bean.EnterpriseInfoBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.CollapseCallback;
import com.garvebex.life.ui.mine.enterprise.callback.CompanyInfoCallback;
import com.garvebex.life.util.UserPrefs;

import java.util.HashMap;

/**
 * 公司信息编辑 Presenter
 */
public class CompanyInfoPresenter implements CollapseCallback, RequestUtils.ResultCallback {

    private CompanyInfoCallback view;

    public CompanyInfoPresenter(CompanyInfoCallback v) {
        this.view = v;
    }

    public void load() {
        RequestUtils.request(true, RetrofitClient.getApiService().getCompanyThird(), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        switch (tag) {
        case 0:
            if (res.code == 10000 && res.data != null) {
                // Only the company field of the reply is passed on. When tag 0 gets any code other
                // than 10000, or null data, the view is not called at all.
                view.onCompanyInfo(((EnterpriseInfoBean) res.data).company);
            }
            break;
        case 1:
            // The save result is reduced to 0 for code 10000 and -1 for any other code.
            view.onPosition(res.code == 10000 ? 0 : -1);
            break;
        }
    }

    public void saveCompany(CompanyInfoBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        // The record id comes from UserPrefs rather than from the bean, so the save targets
        // whichever id is current when the call is made.
        map.put("id", UserPrefs.getInstance().getId());
        map.put("address", bean.address);
        map.put("position", bean.position);
        map.put("scale", bean.scale);
        map.put("detail_addr", bean.detail_addr);
        map.put("introduce", bean.introduce);
        map.put("logo", bean.logo);
        map.put("lon", bean.lon);
        map.put("lat", bean.lat);
        // Tag 1 sends the reply to the save branch of both callbacks.
        RequestUtils.request(true, RetrofitClient.getApiService().updateMyCompany(RequestUtils.toRequestBody(map)), this, 1);
    }

    @Override public void onFailure(Throwable t, int tag) {
        switch (tag) {
        case 0:
            // A network error on load sends null, so the view must handle a null company.
            view.onCompanyInfo(null);
            break;
        case 1:
            view.onPosition(-1);
            break;
        }
    }

}
