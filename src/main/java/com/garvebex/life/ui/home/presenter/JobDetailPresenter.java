/*
 * Loads one job's detail and passes it with a status number to a JobDetailCallback. loadJobDetail
 * makes the single request. onSuccess and onFailure ignore the request tag and each call
 * onJobDetailLoaded once, with the bean present only when status is 0.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.EnterpriseJobDetailBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.GroupMarker;
import com.garvebex.life.ui.home.callbacks.data.JobDetailCallback;

public class JobDetailPresenter implements GroupMarker, RequestUtils.ResultCallback {
    private JobDetailCallback view;
    public JobDetailPresenter(JobDetailCallback view) {
        this.view = view;
    }
    public void loadJobDetail(int jobId) {
        RequestUtils.request(true,RetrofitClient.getApiService().getJobDetail(jobId), this, 0);
    }
    @Override
    public void onSuccess(BaseResult<Object> result, int requestType) {
        // A 10000 code with null data falls into the else branch and reports status -1, because
        // the switch below has no case for 10000.
        if (result.code == 10000 && result.data != null) {
            EnterpriseJobDetailBean bean = (EnterpriseJobDetailBean) result.data;
            view.onJobDetailLoaded(bean, 0);
        } else {
            int status;
            // Code 10003 maps to 1 and 10004 maps to 2. For example, 10004 gives
            // onJobDetailLoaded(null, 2).
            switch (result.code) {
                case 10003:
                    status = 1;
                    break;
                case 10004:
                    status = 2;
                    break;
                default:
                    status = -1;
                    break;
            }
            view.onJobDetailLoaded(null, status);
        }
    }
    @Override
    public void onFailure(Throwable throwable, int requestType) {
        // A network failure reports the same -1 as an unknown response code.
        view.onJobDetailLoaded(null, -1);
    }
}
