/*
 * Reports a share action to the server and shows the outcome. share picks one of two endpoints by
 * type and always uses request id 1. The reply code then chooses the view callback: 10000 calls
 * onResult with the whole reply and shows a reward toast, 10003 calls onComplete with a plain
 * success toast, and any other code calls onStart.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import android.content.Context;
import android.widget.Toast;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.CloseCallback;
import com.garvebex.life.ui.mine.enterprise.callback.ResultCallback;

public class SharePresenter implements CloseCallback, RequestUtils.ResultCallback {

    private ResultCallback view;
    /**
     * Used only to show the toasts, so it must still be usable when the reply arrives.
     */
    private Context context;

    public SharePresenter(Context context, ResultCallback view) {
        this.context = context;
        this.view = view;
    }

    /**
     * type 0 reports through shareGetCoin, and any other value uses shareGiftCoin.
     */
    public void share(int type) {
        RequestUtils.request(false, type == 0 ?
                        RetrofitClient.getApiService().shareGetCoin() :
                        RetrofitClient.getApiService().shareGiftCoin(),
                this, 1);
    }

    @Override
    public void onSuccess(BaseResult<Object> res, int requestId) {
        // Only the two listed codes show a toast; every other code reaches onStart without any
        // message.
        switch (res.code) {
            case 10000: {
                view.onResult(res);
                Toast.makeText(context, "分享成功，获得1喜悦值",
                        Toast.LENGTH_SHORT).show();
                break;
            }
            case 10003: {
                view.onComplete();
                Toast.makeText(context, "分享成功",
                        Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                view.onStart();
                break;
            }
        }
    }

    @Override
    public void onFailure(Throwable error, int requestId) {
    }
}
