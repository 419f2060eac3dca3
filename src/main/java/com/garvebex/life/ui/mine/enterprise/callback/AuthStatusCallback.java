package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.AuthStatusBean;

/**
 * 认证状态回调
 */
public interface AuthStatusCallback {
    /**
     * 向外回传认证状态
     *
     * @param authStatusBean 认证状态
     */
    void onAuthStatus(AuthStatusBean authStatusBean);
}
