/*
 * Declares one method that passes a loaded list of EnterpriseJobBean entries.
 */
package com.garvebex.life.ui.home.callbacks.data;

import com.garvebex.life.bean.EnterpriseJobBean;

import java.util.ArrayList;

public interface JobListCallback {

    void onJobsLoaded(ArrayList<EnterpriseJobBean> jobList);
}
