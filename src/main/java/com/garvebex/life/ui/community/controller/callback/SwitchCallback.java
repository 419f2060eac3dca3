/*
 * Callback that reports a switch's new boolean state to its implementer.
 */
package com.garvebex.life.ui.community.controller.callback;

public interface SwitchCallback {
    void onSwitched(boolean state);
}
