/*
 * Queries checkIsDel for a type and reports a single int to the view: the number from the reply on
 * success, or -1 for a non-10000 code, missing data or a failed request.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.ActionResultCallback;
import com.garvebex.life.ui.community.controller.callback.IDynamicCountPresenter;

public class DynamicCountPresenter implements IDynamicCountPresenter, ResultCallback {
    private ActionResultCallback view;

    public DynamicCountPresenter(ActionResultCallback view) {
        this.view = view;
    }

    public void loadCount(int type) {
        RequestUtils.request(false, RetrofitClient.getApiService().checkIsDel(type), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        if (result.code == 10000 && result.data != null) {
            // Data must be a Double. The casts unbox it and then truncate toward zero, so 5.0
            // gives 5 and 2.9 gives 2. A real value of -1 cannot be told apart from a failure.
            int count = (int) (double) ((Double) result.data);
            view.onActionResult(count);
        } else {
            view.onActionResult(-1);
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        view.onActionResult(-1);
    }
}
