/*
 * Loads a single job's editable details by id and gives them to the view as a JobSendBean. load
 * sends the request, and each reply ends in one view.onJobSent call, with null standing for every
 * failure.
 */
package com.garvebex.life.ui.mine.enterprise.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.JobSendBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.mine.enterprise.callback.ApplyCallback;
import com.garvebex.life.ui.mine.enterprise.callback.JobSendCallback;

/**
 * 职位详情 Presenter
 */
public class JobDetailPresenter implements ApplyCallback, RequestUtils.ResultCallback {

    private JobSendCallback view;

    public JobDetailPresenter(JobSendCallback v) {
        this.view = v;
    }

    public void load(int id) {
        // The id goes to getEditOffice; the reply comes back under tag 0.
        RequestUtils.request(true, RetrofitClient.getApiService().getEditOffice(id), this, 0);
    }

    @Override public void onSuccess(BaseResult<Object> res, int tag) {
        // The data is cast to JobSendBean only for code 10000 with non-null data. Other codes,
        // null data and network errors all pass null.
        if (res.code == 10000 && res.data != null) {
            view.onJobSent((JobSendBean) res.data);
        } else {
            view.onJobSent(null);
        }
    }

    @Override public void onFailure(Throwable t, int tag) {
        view.onJobSent(null);
    }

}
