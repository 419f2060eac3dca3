package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.ResumeStateBean;

import java.util.List;

/**
 * 简历状态回调
 */
public interface ResumeStateCallback {

    /**
     * 向外回调
     *
     * @param list 列表
     */
    void onLoaded(List<ResumeStateBean> list);
}
