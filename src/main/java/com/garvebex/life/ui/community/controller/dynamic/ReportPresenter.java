/*
 * Submits a report for the current account with a reason, an image value and the reported item's
 * type and id. The view is told true only for code 10000, and false for any other code or a failed
 * request.
 */
package com.garvebex.life.ui.community.controller.dynamic;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RequestUtils.ResultCallback;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.community.controller.callback.IReportPresenter;
import com.garvebex.life.ui.community.controller.callback.SwitchCallback;
import com.garvebex.life.util.UserPrefs;

import java.util.HashMap;

public class ReportPresenter implements IReportPresenter, ResultCallback {
    private SwitchCallback view;

    public ReportPresenter(SwitchCallback view) {
        this.view = view;
    }

    public void submitReport(int type, int id, String reason, String photo) {
        // photo goes under the key image and reason under content, both as given by the caller.
        // The account id is read from UserPrefs at call time.
        HashMap<String, Object> params = new HashMap<>();
        params.put("account_id", UserPrefs.getInstance().getId());
        params.put("content", reason);
        // What is reported: type 1 a job, 2 a company, 3 a person, 4 a dynamic; id is its id.
        params.put("type", type);
        params.put("id", id);
        params.put("image", photo);
        // The first argument to request is false here, as in DynamicCountPresenter, where most
        // presenters here pass true.
        RequestUtils.request(false, RetrofitClient.getApiService().reportInform(RequestUtils.toRequestBody(params)), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int tags) {
        switch (tags) {
            case 0:
                view.onSwitched(result.code == 10000);
                break;
        }
    }

    @Override
    public void onFailure(Throwable t, int tags) {
        // Failure reports false, the same as a non-10000 reply, so the view cannot tell the two
        // apart.
        switch (tags) {
            case 0:
                view.onSwitched(false);
                break;
        }
    }
}
