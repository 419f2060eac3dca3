/*
 * Sends an interview invitation built from an account id, a job id and a time. It reports 0 to
 * SortCallback on server code 10000, and -1 for any other code or a failure.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.SortCallback;
import com.garvebex.life.ui.home.callbacks.data.CommentMarker;

import java.util.HashMap;

public class JobApplyPresenter implements CommentMarker, RequestUtils.ResultCallback {
    private SortCallback view;

    public JobApplyPresenter(SortCallback view) {
        this.view = view;
    }

    /**
     * The three arguments become JSON fields of the same names. The time is sent as the int given,
     * with no conversion here.
     */
    public void submit(int accountid, int jobid, int time) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("jobid", jobid);
        params.put("time", time);
        RequestUtils.request(true, RetrofitClient.getApiService().inviteInterview(RequestUtils.toRequestBody(params)), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int flag) {
        view.onSortChanged(result.code == 10000 ? 0 : -1);
    }

    @Override
    public void onFailure(Throwable e, int flag) {
        view.onSortChanged(-1);
    }
}
