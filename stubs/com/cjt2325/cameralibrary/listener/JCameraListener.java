/*
 * Stand-in for CameraLibrary's JCameraListener (cjt2325:cameralibrary, not served by any
 * registry): what JCameraView reports to its screen.
 */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    /** A picture was taken. */
    void captureSuccess(Bitmap bitmap);

    /** A video was recorded to url; firstFrame is its first picture. */
    void recordSuccess(String url, Bitmap firstFrame);

    /** The user left the camera without taking anything. */
    void quit();
}
