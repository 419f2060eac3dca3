/*
 * Integer result callback; DynamicClickListener's DeleteCallback interprets codes -1, 1 and 2.
 */
package com.garvebex.life.ui.community.controller.callback;

public interface ActionResultCallback {
    void onActionResult(int code);
}
