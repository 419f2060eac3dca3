package com.garvebex.life.ui.home.callbacks;

/**
 * The address database's copy: started, then copied or failed.
 */
public interface ThreeStepCallback {

    void onCopyFailed();

    void onSuccess();

    void onCopyStarted();
}
