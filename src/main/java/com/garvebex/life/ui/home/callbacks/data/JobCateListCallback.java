/*
 * Delivers either a loaded JobCateBean list, or that list together with one chosen JobCateBean.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.JobCateBean;

import java.util.ArrayList;

public interface JobCateListCallback {

    void onJobCateSelected(ArrayList<JobCateBean> jobCateBeanList, JobCateBean jobCateBean);
    void onJobCatesLoaded(ArrayList<JobCateBean> jobCateBeanList);
}
