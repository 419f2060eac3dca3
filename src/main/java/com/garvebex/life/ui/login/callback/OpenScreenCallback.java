/*
 * Receives the OpenScreenBean that OpenScreenPresenter hands over after a successful load.
 */
package com.garvebex.life.ui.login.callback;

import com.garvebex.life.bean.OpenScreenBean;

public interface OpenScreenCallback {

    /**
     * 加载成功
     *
     * @param bean 开屏数据
     */
    void onOpenScreenLoaded(OpenScreenBean bean);

}
