/*
 * Reads a remind flag and submits an invite code, reporting both to an EnabledCallback.
 * loadInviteCode (tag 0) fetches the flag and answers through onDisabled. submitInviteCode (tag 1)
 * sends the code and answers through onEnabled. Errors and failed responses give onDisabled(true)
 * and onEnabled(false).
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.InviteCodeBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.EnabledCallback;
import com.garvebex.life.ui.home.callbacks.data.ShopMarker;

import java.util.HashMap;

public class InviteCodePresenter implements ShopMarker, RequestUtils.ResultCallback {
    private EnabledCallback view;
    public InviteCodePresenter(EnabledCallback view) {
        this.view = view;
    }
    public void loadInviteCode () {
        RequestUtils.request(false,RetrofitClient.getApiService().getIsRemind(), this, 0);
    }
    public void submitInviteCode (String inviteCode) {
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("code", inviteCode);
        // RequestUtils.toRequestBody turns the single-entry map into a request body before the
        // call.
        RequestUtils.request(false,RetrofitClient.getApiService().submitInviteCode(RequestUtils.toRequestBody(queryParams)), this, 1);
    }
    @Override
    public void onSuccess(BaseResult<Object> result, int requestType) {
        if (requestType == 0) {
            if (result.code == 10000 && result.data != null) {
                InviteCodeBean bean = (InviteCodeBean) result.data;
                // Only is_remind equal to 1 gives onDisabled(false); 0, 2 or any other value gives
                // true.
                view.onDisabled(bean.is_remind != 1);
            } else {
                view.onDisabled(true);
            }
        } else if (requestType == 1) {
            // Any code other than 10000 is reported as false, and the response data is not read.
            view.onEnabled(result.code == 10000);
        }
    }
    @Override
    public void onFailure(Throwable throwable, int requestType) {
        if (requestType == 0) {
            view.onDisabled(true);
        } else if (requestType == 1) {
            view.onEnabled(false);
        }
    }
}
