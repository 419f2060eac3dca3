/*
 * Loads one page of positions and passes them to a PositionListCallback. loadPositions calls
 * getJobManage with a fixed first argument of 1 and the requested page, under tag 0. onSuccess and
 * onFailure respond only to that tag, and send an empty list for a non-10000 code, null data or a
 * failure.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.PositionBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.CraftsmanMarker;
import com.garvebex.life.ui.home.callbacks.data.PositionListCallback;

import java.util.ArrayList;

public class PositionPresenter implements CraftsmanMarker, RequestUtils.ResultCallback {
    private PositionListCallback view;
    public PositionPresenter(PositionListCallback view) {
        this.view = view;
    }
    public void loadPositions(int page) {
        RequestUtils.request(true,RetrofitClient.getApiService().getJobManage(1, page), this, 0);
    }
    @Override
    public void onSuccess(BaseResult<Object> result, int requestType) {
        if (requestType == 0) {
            if (result.code == 10000 && result.data != null) {
                // The server list is passed on uncopied through an unchecked cast to PositionBean
                // elements.
                ArrayList<PositionBean> bean = (ArrayList<PositionBean>) result.data;
                view.onPositionsLoaded(bean);
            } else {
                view.onPositionsLoaded(new ArrayList<>());
            }
        }
    }
    @Override
    public void onFailure(Throwable throwable, int requestType) {
        // To the view, a failure looks the same as an empty page.
        if (requestType == 0) {
            view.onPositionsLoaded(new ArrayList<>());
        }
    }
}
