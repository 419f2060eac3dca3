/*
 * Asks the server for the status of an account homepage as seen by the current user. The reply is
 * reduced to one int for the view: the bean's type_status on success, or -1 for any other outcome.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.DetailCheckBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.IDetailCheckPresenter;
import com.garvebex.life.ui.community.controller.callback.ResultCodeCallback;
import com.garvebex.life.util.UserPrefs;

import java.util.HashMap;

public class DetailCheckPresenter implements IDetailCheckPresenter, ResultCallback {
    private ResultCodeCallback view;

    public DetailCheckPresenter(ResultCodeCallback view) {
        this.view = view;
    }

    /**
     * The body carries both sides: user_account_id and user_type come from the stored login, while
     * account_id and type describe the homepage being checked.
     */
    public void checkStatus(int accountId, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_account_id", UserPrefs.getInstance().getId());
        params.put("user_type", UserPrefs.getInstance().getType());
        params.put("account_id", accountId);
        params.put("type", type);
        RequestUtils.request(true, RetrofitClient.getApiService().getHomepageCheck(RequestUtils.toRequestBody(params)), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        // The tag is ignored, and data must be a DetailCheckBean. A type_status of -1 from the
        // server looks the same to the view as a failure.
        if (result.code == 10000 && result.data != null) {
            view.onResultCode(((DetailCheckBean) result.data).type_status);
        } else {
            view.onResultCode(-1);
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        view.onResultCode(-1);
    }
}
