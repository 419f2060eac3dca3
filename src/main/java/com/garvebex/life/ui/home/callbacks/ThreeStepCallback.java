package com.garvebex.life.ui.home.callbacks;

/**
 * Three separate notifications: start, then either success or failure.
 */
public interface ThreeStepCallback {

    void onStart();

    void onSuccess();

    void onFailure();
}
