/*
 * Callback that reports a boolean success flag from a check.
 */
package com.garvebex.life.ui.community.controller.callback;

public interface CheckCallback {
    void onChecked(boolean success);
}
