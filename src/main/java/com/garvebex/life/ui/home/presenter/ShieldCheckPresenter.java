/*
 * Sends a checkCompany request for a shield id and reports the key and shield_id from the returned
 * CheckBean through RangeChangeCallback.onRangeChanged. A non-10000 code, null data or a failure
 * reports (-1, -1).
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.CheckBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.AccountMarker;
import com.garvebex.life.ui.home.callbacks.data.RangeChangeCallback;

public class ShieldCheckPresenter implements AccountMarker, RequestUtils.ResultCallback {

    private RangeChangeCallback view;

    public ShieldCheckPresenter(RangeChangeCallback view){
        this.view = view;
    }

    public void checkShield(int shield_id){
        // Request code 0 with the loading flag set; both callbacks ignore other codes.
        RequestUtils.request(true, RetrofitClient.getApiService().checkCompany(shield_id), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> baseResult, int code) {
        if (code == 0) {
            if (baseResult.code == 10000 && baseResult.data != null) {
                CheckBean bean = (CheckBean)baseResult.data;
                // Both values come from the response bean, not from the id that was sent.
                view.onRangeChanged(bean.key,bean.shield_id);
            } else {
                view.onRangeChanged(-1,-1);
            }
        }
    }

    @Override
    public void onFailure(Throwable e, int code) {
        if (code == 0) {
            view.onRangeChanged(-1,-1);
        }
    }
}
