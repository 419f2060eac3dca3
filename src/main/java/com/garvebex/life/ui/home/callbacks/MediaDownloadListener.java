package com.garvebex.life.ui.home.callbacks;

/**
 * A download's events: started, its progress in percent, saved, or failed.
 */
public interface MediaDownloadListener {

    void onDownloadSaved();

    void onDownloadProgress(int percent);

    void onDownloadStarted();

    void onDownloadFailed();
}
