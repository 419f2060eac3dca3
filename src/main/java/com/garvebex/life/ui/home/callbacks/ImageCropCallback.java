package com.garvebex.life.ui.home.callbacks;

/**
 * Reports the original and compressed media together; onCancel2 reports the other outcome.
 */
public interface ImageCropCallback {

    void onImageReady(String media, String compressMedia);

    void onCancel2();
}
