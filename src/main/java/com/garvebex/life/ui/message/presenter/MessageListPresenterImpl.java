/*
 * Loads new messages and checks for an app update through RequestUtils, reporting replies to the
 * ResultListener.
 */
package com.garvebex.life.ui.message.presenter;

import android.content.Context;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.ApiService;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.message.listener.ProfileActionListener;
import com.garvebex.life.ui.message.listener.ResultListener;

/**
 * Request code 0 loads messages, and 1 is sent by checkAppUpdate.
 */
public class MessageListPresenterImpl implements ProfileActionListener, RequestUtils.ResultCallback {

    private ResultListener view;

    public MessageListPresenterImpl(Context context, ResultListener view) {
        this.view = view;
    }

    public void loadMessages() {
        ApiService apiService = RetrofitClient.getApiService();
        RequestUtils.request(false, apiService.getNewMessage(), this, 0);
    }

    public void checkAppUpdate(int type) {
        ApiService apiService = RetrofitClient.getApiService();
        RequestUtils.request(true, apiService.getAppUpdate(type), this, 1);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0:
                // Example: code 10000 gives onResultWithCode(result, 1), 10001 gives
                // onResultWithCode(result, 0), and any other code calls onCancel.
                if (result.code == 10000) {
                    view.onResultWithCode(result, 1);
                } else if (result.code == 10001){
                    view.onResultWithCode(result, 0);
                } else {
                    view.onCancel();
                }
                break;
            case 1:
                // Only a 10000 reply reaches the view, and other update codes are dropped without
                // a callback.
                if (result.code == 10000) {
                    view.onSuccess(result);
                }
                break;
        }
    }

    /**
     * A failure of either request reaches no callback, so the view is never told that a load
     * failed.
     */
    @Override
    public void onFailure(Throwable e, int requestCode) {}

}
