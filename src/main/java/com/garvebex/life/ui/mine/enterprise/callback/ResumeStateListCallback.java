package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.ResumeStateBean;

import java.util.List;

/**
 * 简历状态列表回调
 */
public interface ResumeStateListCallback {
    /**
     * 向外传递加载好的数据
     *
     * @param list 列表
     */
    void onLoaded(List<ResumeStateBean> list);
}
