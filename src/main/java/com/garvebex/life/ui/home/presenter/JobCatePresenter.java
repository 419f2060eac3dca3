/*
 * Loads job categories on two levels and reports them to JobCateListCallback. loadJobCates uses
 * flag 0 and delivers the top-level list, framed by two added entries. loadChildren uses flag 1
 * and delivers the child list paired with the parent it stored in jobCate. Because jobCate is a
 * single field, a second loadChildren call made before the first one answers makes both answers
 * carry the latest parent.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.JobCateBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.JobCateListCallback;
import com.garvebex.life.ui.home.callbacks.data.ShareMarker;

import java.util.ArrayList;

public class JobCatePresenter implements ShareMarker, RequestUtils.ResultCallback {
    private JobCateListCallback view;
    /**
     * Parent category of the latest loadChildren call. It is read when a flag 1 response arrives.
     */
    private JobCateBean jobCate;

    public JobCatePresenter(JobCateListCallback view) {
        this.view = view;
    }

    public void loadChildren(JobCateBean jobCate) {
        this.jobCate = jobCate;
        RequestUtils.request(true, RetrofitClient.getApiService().getJobTypeCates(jobCate.id), this, 1);
    }

    @Override
    public void onSuccess(BaseResult<Object> result, int flag) {
        switch (flag) {
            case 0: {
                ArrayList<JobCateBean> employJobs;
                if (result.code == 10000 && result.data != null) {
                    employJobs = new ArrayList<>();
                    // Two added entries wrap the server list: id 0 first and id -1 last. For
                    // example, if the server returns three categories, the view gets five, in the
                    // order 0, the three, -1.
                    employJobs.add(new JobCateBean(0, "全部职位"));
                    employJobs.addAll((ArrayList<JobCateBean>) result.data);
                    employJobs.add(new JobCateBean(-1, "其他"));
                    view.onJobCatesLoaded(employJobs);
                } else {
                    // Failure gives an empty list without the added entries, while a successful
                    // but empty response still gives two entries. A size of 0 therefore marks
                    // failure.
                    view.onJobCatesLoaded(new ArrayList<JobCateBean>());
                }
                break;
            }
            case 1: {
                if (result.code == 10000 && result.data != null) {
                    ArrayList<JobCateBean> employJobs = (ArrayList<JobCateBean>) result.data;
                    view.onJobCateSelected(employJobs, jobCate);
                } else {
                    view.onJobCateSelected(new ArrayList<JobCateBean>(), jobCate);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable e, int flag) {
        switch (flag) {
            case 0:
                view.onJobCatesLoaded(new ArrayList<JobCateBean>());
                break;
            case 1:
                view.onJobCateSelected(new ArrayList<JobCateBean>(), jobCate);
                break;
            default:
                break;
        }
    }

    /**
     * showLoading is passed as RequestUtils' first argument, whereas loadChildren always passes
     * true.
     */
    public void loadJobCates(boolean showLoading) {
        RequestUtils.request(showLoading, RetrofitClient.getApiService().getJobCategories(), this, 0);
    }
}
