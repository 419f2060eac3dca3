/*
 * Builds a job-search query from an EnterpriseSearchEntity and delivers the jobs found to a
 * JobListCallback. searchJobs fills a map with page, city, hope_job, keyword, sort mode,
 * experience and salary bounds, then sends it under tag 0. onSuccess and onFailure handle only
 * that tag, and send an empty list for failures, bad codes and null data.
 */
package com.garvebex.life.ui.home.presenter;

import android.text.TextUtils;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.EnterpriseSearchEntity;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.JobListCallback;
import com.garvebex.life.ui.home.callbacks.data.ProfileMarker;

import java.util.ArrayList;
import java.util.HashMap;

public class JobSearchPresenter implements ProfileMarker, RequestUtils.ResultCallback {
    private JobListCallback view;
    public JobSearchPresenter(JobListCallback view) {
        this.view = view;
    }

    public void searchJobs (EnterpriseSearchEntity searchParams, boolean loading) {
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("page", searchParams.page);
        // A null or empty city becomes an empty string, so the city key is always sent.
        queryParams.put("city", !TextUtils.isEmpty(searchParams.city) ? searchParams.city : "");
        // hope_job, key and exper are put as they are, so a null in any of them goes into the map
        // as null.
        queryParams.put("hope_job", searchParams.hope_job);
        queryParams.put("key", searchParams.key);
        // Here 0 is "new" and 2 is "recommend", the reverse of EnterpriseKeywordSearchPresenter. Other
        // values leave out the "recommend" key entirely instead of putting null.
        switch (searchParams.recommend) {
            case 0:
                queryParams.put("recommend", "new");
                break;
            case 1:
                queryParams.put("recommend", "hot");
                break;
            case 2:
                queryParams.put("recommend", "recommend");
                break;
        }
        queryParams.put("exper", searchParams.exper);
        // negative salary values mean "no limit"
        if (searchParams.min_salary >= 0)
            queryParams.put("min_salary", searchParams.min_salary);
        if (searchParams.min_salary >= 0)
            queryParams.put("min_salary", searchParams.min_salary);
        // Each bound is sent only when it is zero or more. For example, a min of 3000 and a max of
        // -1 send only min_salary=3000.
        if (searchParams.max_salary >= 0)
            queryParams.put("max_salary", searchParams.max_salary);
        // The caller's loading flag is passed to RequestUtils unchanged.
        RequestUtils.request(loading,RetrofitClient.getApiService().searchJobs(queryParams), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int requestType) {
        if (requestType == 0) {
            if (result.code == 10000 && result.data != null) {
                // The data is cast to a raw ArrayList and handed on without checking its elements.
                ArrayList datas = (ArrayList) result.data;
                view.onJobsLoaded(datas);
            } else {
                view.onJobsLoaded(new ArrayList<>());
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable, int requestType) {
        if (requestType == 0) {
            view.onJobsLoaded(new ArrayList<>());
        }
    }
}
