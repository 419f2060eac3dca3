/*
 * Requests getYellowStrips for the current user id from UserPrefs and reports the value as an int
 * through TypeCallback.onTypeSelected, or -1 when the server code is not 10000 or the request
 * fails.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.TypeCallback;
import com.garvebex.life.ui.home.callbacks.data.VideoMarker;
import com.garvebex.life.util.UserPrefs;

public class WalletPresenter implements VideoMarker, RequestUtils.ResultCallback {

    private TypeCallback view;

    public WalletPresenter(TypeCallback view) {
        this.view = view;
    }


    public void loadBalance() {
        RequestUtils.request(false, RetrofitClient.getApiService().getYellowStrips(UserPrefs.getInstance().getId()), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> baseResult, int requestCode) {
        // requestCode is not checked, so any response routed here is treated as the balance reply.
        if (baseResult.code == 10000) {
            // The cast expects the data to be a Double. The int conversion truncates toward zero,
            // so 12.9 becomes 12.
            Double aDouble = (Double)baseResult.data;
            view.onTypeSelected((int) aDouble.doubleValue());
        } else {
            view.onTypeSelected(-1);
        }
    }

    @Override
    public void onFailure(Throwable e, int requestCode) {
        view.onTypeSelected(-1);
    }
}
