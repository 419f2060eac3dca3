/*
 * Requests one company's detail by id and passes it to EnterpriseDetailCallback, where null stands
 * for every failure: a code other than 10000, null data or a transport error. Only requestType 0
 * is handled, and it is the one type that loadEnterpriseDetail sends.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.EnterpriseDetailBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.EnterpriseDetailCallback;
import com.garvebex.life.ui.home.callbacks.data.MenuMarker;

public class EnterpriseDetailPresenter implements MenuMarker, RequestUtils.ResultCallback {
    private EnterpriseDetailCallback view;
    public EnterpriseDetailPresenter(EnterpriseDetailCallback view) {
        this.view = view;
    }
    public void loadEnterpriseDetail(int enterpriseId) {
        RequestUtils.request(false,RetrofitClient.getApiService().getCompanyDetail(enterpriseId), this, 0);
    }
    @Override
    public void onSuccess(BaseResult<Object> result, int requestType) {
        if (requestType == 0) {
            // Both conditions must hold. A success code with null data also reports null, so the
            // view cannot tell a missing record from a rejected request.
            if (result.code == 10000 && result.data != null) {
                EnterpriseDetailBean bean = (EnterpriseDetailBean) result.data;
                view.onEnterpriseDetailLoaded(bean);
            } else {
                view.onEnterpriseDetailLoaded(null);
            }
        }
    }
    @Override
    public void onFailure(Throwable throwable, int requestType) {
        if (requestType == 0) {
            view.onEnterpriseDetailLoaded(null);
        }
    }
}
