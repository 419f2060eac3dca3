/*
 * Two methods each pass a boolean: one named for enabling, one for disabling.
 */
package com.garvebex.life.ui.home.callbacks.data;

public interface EnabledCallback {

    void onEnabled(boolean isChecked);

    void onDisabled(boolean checked);
}
