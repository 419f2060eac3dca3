/*
 * Declares one method that passes a chosen string, named cateName, to an implementer.
 */
package com.garvebex.life.ui.home.callbacks;

public interface StringCallback {

    void onStringChosen(String cateName);
}
