/*
 * Loads an enterprise homepage detail for the current account and a given id and type. The view
 * gets an EnterpriseDynamicDetailBean on success and null for every other outcome.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.EnterpriseDynamicDetailBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.EnterpriseDetailCallback;
import com.garvebex.life.ui.community.controller.callback.IEnterpriseDetailPresenter;
import com.garvebex.life.util.UserPrefs;

public class EnterpriseDynamicDetailPresenter implements IEnterpriseDetailPresenter, ResultCallback {
    private EnterpriseDetailCallback view;

    public EnterpriseDynamicDetailPresenter(EnterpriseDetailCallback view) {
        this.view = view;
    }

    /**
     * getEnterpriseHomepage receives the stored account id first, then the caller's id and type.
     */
    public void loadDetail(int id, int type) {
        RequestUtils.request(true, RetrofitClient.getApiService().getEnterpriseHomepage(UserPrefs.getInstance().getId(), id, type), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        // Only tag 0 is handled. Null tells the view the load failed, whether the cause was a
        // non-10000 code, missing data or a failed request. Data is cast directly, so it must
        // already be an EnterpriseDynamicDetailBean.
        if (tags == 0) {
            if (result.code == 10000 && result.data != null) {
                view.onEnterpriseDetailLoaded((EnterpriseDynamicDetailBean) result.data);
            } else {
                view.onEnterpriseDetailLoaded(null);
            }
        }

    }

    @Override
    public void onFailure(Throwable t, int tags) {
        if (tags == 0) {
            view.onEnterpriseDetailLoaded(null);
        }
    }
}
