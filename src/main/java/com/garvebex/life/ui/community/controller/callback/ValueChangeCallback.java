/*
 * Reports an initial value, a changed value, a current value and whether a request should be sent.
 */
package com.garvebex.life.ui.community.controller.callback;

public interface ValueChangeCallback {
    void onValuesChanged(int initValue, int changedValue, int value, boolean sendRequest);
}
