package com.garvebex.life.ui.mine.enterprise.callback;

import com.garvebex.life.bean.FirmMyBean;

/**
 * 公司信息回调
 */
public interface FirmInfoCallback {

    /**
     * 向外回传公司信息
     *
     * @param firmMyBean 公司信息
     */
    void onFirmInfo(FirmMyBean firmMyBean);
}
