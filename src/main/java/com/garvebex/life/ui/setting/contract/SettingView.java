/*
 * Callbacks the settings screen receives when the status load or a status update succeeds or
 * fails.
 */
package com.garvebex.life.ui.setting.contract;

import com.garvebex.life.bean.BaseResult;

public interface SettingView {
    void onInfoLoaded(BaseResult<Object> response);
    void onStatusUpdated(BaseResult<Object> response,int code);
    void onUpdateFailed();
    void onLoadFailed();
}
