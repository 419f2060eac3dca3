/*
 * Empty marker interface implemented by the settings presenter, with no methods of its own.
 */
package com.garvebex.life.ui.setting.contract;

public interface SettingPresenter {
}
