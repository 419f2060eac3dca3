package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.JobSendBean;

/**
 * 岗位发送回调
 */
public interface JobSendCallback {

    /**
     * 向外回传岗位发送
     *
     * @param jobSendBean 岗位发送
     */
    void onJobSent(JobSendBean jobSendBean);
}
