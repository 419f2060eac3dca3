/*
 * Fetches the user's account record and reports to the view whether the server accepted the call.
 * load sends the request under tag 0, and onSuccess passes on the whole result or signals failure.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import android.content.Context;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.FinishCallback;
import com.garvebex.life.ui.mine.enterprise.callback.ResultFailureCallback;

/**
 * 认证检查 Presenter
 */
public class AuthCheckPresenter implements FinishCallback, RequestUtils.ResultCallback {

    private ResultFailureCallback view;

    public AuthCheckPresenter(Context ctx, ResultFailureCallback v) {
        this.view = v;
    }

    public void load() {
        RequestUtils.request(true, RetrofitClient.getApiService().getMyAccount(), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // load only ever sends tag 0, so this guard passes for every reply this class produces.
        if (tag == 0) {
            if (res.code == 10000) {
                // The whole BaseResult is handed over, not just its data, so the view reads
                // whatever fields it needs.
                view.onResult(res);
            } else {
                view.onFailure();
            }
        }
    }

    /**
     * A network error makes no view call at all, so the view gets neither onResult nor onFailure.
     */
    @Override public void onFailure(Throwable t, int tag) {}
}
