/*
 * Declares one method through which an implementer receives a single boolean result.
 */
package com.garvebex.life.ui.home.callbacks;

public interface BoolCallback {

    void onResult(boolean items);
}
