/*
 * Delivers a job list, an int total and a banner list through three separate methods, each called
 * on its own.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.BannerBean;
import com.garvebex.life.bean.EnterpriseJobBean;

import java.util.ArrayList;

public interface HomeListCallback {

    void onJobsLoaded(ArrayList<EnterpriseJobBean> jobList);

    void onCountLoaded(int total);

    void onBannersLoaded(ArrayList<BannerBean> bannerList);
}
