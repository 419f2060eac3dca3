/*
 * Handles banner responses (request code 0) and job-list responses (request code 1) for
 * HomeListCallback; loadHome itself only issues request code 0. For code 1 the count and the job
 * list are always reported together: real values on success, or -1 and an empty list when the code
 * isn't 10000, data is null or the request fails.
 */
package com.garvebex.life.ui.home.presenter;

import com.garvebex.life.bean.BannerBean;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.EnterpriseHomePageJobBean;
import com.garvebex.life.network.RequestUtils;
import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.home.callbacks.data.CouponMarker;
import com.garvebex.life.ui.home.callbacks.data.HomeListCallback;

import java.util.ArrayList;

public class EnterpriseHomePresenter implements CouponMarker, RequestUtils.ResultCallback {

    private HomeListCallback view;

    public EnterpriseHomePresenter(HomeListCallback view) {
        this.view = view;
    }

    public void loadHome() {
        RequestUtils.request(false, RetrofitClient.getApiService().getCompanyBanners(), this, 0);
    }

    @Override
    public void onSuccess(BaseResult<Object> baseResult, int requestCode) {
        if (requestCode == 0) {//加载banner数据
            if (baseResult.code == 10000 && baseResult.data != null) {
                // The unchecked cast only verifies ArrayList at runtime, not the BannerBean
                // element type.
                ArrayList<BannerBean> entities = (ArrayList<BannerBean>) baseResult.data;
                view.onBannersLoaded(entities);
            } else {
                view.onBannersLoaded(new ArrayList<>());
            }
        }else if (requestCode == 1){//加载职位列表数据
            if (baseResult.code == 10000) {
                if (baseResult.data != null) {
                    // From the response, certify is reported as the count and job as the job list.
                    EnterpriseHomePageJobBean bean = (EnterpriseHomePageJobBean)baseResult.data;
                    view.onCountLoaded(bean.certify);
                    view.onJobsLoaded(bean.job);
                }else{
                    // -1 marks an unknown count, the same value the failure path sends.
                    view.onCountLoaded(-1);
                    view.onJobsLoaded(new ArrayList<>());
                }
            } else {
                view.onCountLoaded(-1);
                view.onJobsLoaded(new ArrayList<>());
            }
        }
    }

    @Override
    public void onFailure(Throwable e, int requestCode) {
        if (requestCode == 0){//加载banner数据
            view.onBannersLoaded(new ArrayList<>());
        }else if (requestCode == 1){//加载职位列表数据
            // Failures report the same values as an empty result, in list-then-count order.
            view.onJobsLoaded(new ArrayList<>());
            view.onCountLoaded(-1);
        }

    }

}
