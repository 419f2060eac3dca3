/*
 * Integer result callback; DynamicClickListener maps codes -1 through 8 to a toast or a screen.
 */
package com.garvebex.life.ui.community.controller.callback;

public interface ResultCodeCallback {
    void onResultCode(int code);
}
