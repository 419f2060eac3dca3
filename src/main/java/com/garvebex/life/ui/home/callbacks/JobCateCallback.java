/*
 * Two methods each pass a JobCateBean, one for a selection and one for a change.
 */
package com.garvebex.life.ui.home.callbacks;

import com.garvebex.life.bean.JobCateBean;

public interface JobCateCallback {

    void onJobCateSelected(JobCateBean jobCateBean);

    void onJobCateChanged(JobCateBean cateId);
}
