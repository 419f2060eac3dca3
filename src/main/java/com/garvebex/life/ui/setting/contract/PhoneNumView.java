/*
 * Callbacks a phone-number screen gets from the presenter for change, verification and session
 * replies.
 */
package com.garvebex.life.ui.setting.contract;

import com.garvebex.life.bean.BaseResult;

public interface PhoneNumView {
    void onPhoneChanged(BaseResult<Object> response);
    void onCodeVerified(BaseResult<Object> response);
    void onSessionExpired();
}
