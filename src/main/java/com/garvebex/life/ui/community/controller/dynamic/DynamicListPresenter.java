/*
 * Loads a single social item by type, page and size and gives it to the view as a list of
 * DynamicBean. The view gets one element on success and an empty list for any other outcome.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.DynamicBeanListCallback;
import com.garvebex.life.ui.community.controller.callback.IDynamicListPresenter;

import java.util.ArrayList;

public class DynamicListPresenter implements IDynamicListPresenter, ResultCallback {
    private DynamicBeanListCallback view;

    public DynamicListPresenter(DynamicBeanListCallback view) {
        this.view = view;
    }

    public void loadDynamics(int type, int page, int size) {
        RequestUtils.request(true, RetrofitClient.getApiService().getSocialSingle(type, page, size), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        if (tags == 0) {
            if (result.code == 10000 && result.data != null) {
                // The reply data is one DynamicBean, not a list. Wrapping it here lets the view
                // handle it the same way as a list load, so a 10000 reply carrying one bean gives
                // a list of size 1.
                ArrayList<DynamicBean> dynamics = new ArrayList<>();
                dynamics.add((DynamicBean) result.data);
                view.onDynamicBeansLoaded(dynamics);
            } else {
                view.onDynamicBeansLoaded(new ArrayList<DynamicBean>());
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        if (tags == 0) {
            // Failure gives an empty list, the same as a non-10000 reply or missing data, so the
            // view cannot tell them apart.
            view.onDynamicBeansLoaded(new ArrayList<DynamicBean>());
        }
    }
}
