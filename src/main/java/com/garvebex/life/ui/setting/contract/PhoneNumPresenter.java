/*
 * Empty marker interface that the phone-number presenter implementation declares.
 */
package com.garvebex.life.ui.setting.contract;

public interface PhoneNumPresenter {
}
