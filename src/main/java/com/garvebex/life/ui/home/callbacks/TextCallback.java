/*
 * Declares one method that passes submitted text content to an implementer.
 */
package com.garvebex.life.ui.home.callbacks;

public interface TextCallback {

    void onTextSubmitted(String content);
}
