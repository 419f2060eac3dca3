/*
 * Requests one enterprise with one page of its jobs and hands the company and its job list to the
 * view. For request code 0, every outcome (a code other than 10000, missing data, or a network
 * failure) ends in both view calls. A failure sends a null company and an empty list.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.EnterpriseDetailBean;
import com.garvebex.life.bean.EnterpriseJobBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.EnterpriseCallback;
import com.garvebex.life.ui.home.callbacks.data.ReportMarker;

import java.util.ArrayList;

public class EnterpriseJobsPresenter implements ReportMarker, RequestUtils.ResultCallback {
    private EnterpriseCallback view;

    public EnterpriseJobsPresenter(EnterpriseCallback view) {
        this.view = view;
    }

    public void loadEnterprise(int id, int page) {
        // Request code 0 routes both the success and failure answers to case 0 below.
        RequestUtils.request(true, RetrofitClient.getApiService().getCompanyJobs(id, page), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int flag) {
        switch (flag) {
            case 0: {
                // Only code 10000 with non-null data counts as a loaded enterprise.
                if (result.code == 10000 && result.data != null) {
                    // The response data is cast to EnterpriseDetailBean, whose company and job
                    // parts go to the view in that order.
                    EnterpriseDetailBean enterprise = (EnterpriseDetailBean) result.data;
                    view.onCompanyLoaded(enterprise.company);
                    view.onJobsLoaded(enterprise.job);
                } else {
                    // The view gets an empty list rather than null, so it can clear its job list
                    // the same way after any failure.
                    view.onCompanyLoaded(null);
                    view.onJobsLoaded(new ArrayList<EnterpriseJobBean>());
                }
                break;
            }
            // Only request code 0 is ever sent, so any other code is ignored.
            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable e, int flag) {
        switch (flag) {
            case 0: {
                // A network failure is reported exactly like a rejected response.
                view.onCompanyLoaded(null);
                view.onJobsLoaded(new ArrayList<EnterpriseJobBean>());
                break;
            }
            default:
                break;
        }
    }
}
