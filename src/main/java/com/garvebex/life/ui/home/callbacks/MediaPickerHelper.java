/*
 * Starts the camera screen or the media picker for a result, then turns the returned intents into
 * file paths handed to a MediaCallback. Each open method first stores mediaLimit and allowCrop,
 * and onActivityResult echoes those stored values back with every path, so they reflect whichever
 * open call ran last. The host Activity must call setCallback first and forward its own
 * onActivityResult here. A result for request code 2 starts a second request, code 3, for the crop
 * screen, and photoPath carries the crop target between those two results.
 */
package com.garvebex.life.ui.home.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PickerConfig;
import com.dmcbig.mediapicker.entity.Media;
import com.garvebex.life.ui.message.carema.CameraActivity;
import com.garvebex.life.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaPickerHelper {

    /**
     * Set only by openCameraForResult and pickImage, the two methods using request code 2;
     * cropImage starts the crop screen from it.
     */
    private Activity activity;
    /**
     * Never read here except to be passed back unchanged with each callback; stays 0 until an open
     * method sets it.
     */
    private int mediaLimit = 0;
    private boolean allowCrop = false;
    private MediaCallback callback;
    /**
     * Target of the crop in progress: set on a request 2 result and reported when request 3
     * returns RESULT_OK.
     */
    public String photoPath;

    /**
     * onMediaPicked carries one path; onMediaListPicked carries a picker batch split by kind,
     * tagged "image" or "video".
     */
    public interface MediaCallback {
        void onMediaPicked(String mediaPath, int limit, boolean allowCrop, String mediaType);
        void onMediaListPicked(List<String> mediaPaths, int limit, boolean allowCrop, String mediaType);
    }

    public void setCallback(MediaCallback callback) {
        this.callback = callback;
    }

    /**
     * Like openCamera, but also passes duration to CameraActivity; results return under request
     * code 1 and are reported without cropping.
     */
    public void openVideoCamera(Activity activity, int mediaLimit, int duration, boolean allowCrop, int selectNum) {
        this.mediaLimit = mediaLimit;
        this.allowCrop = allowCrop;
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("jumpCode", selectNum);
        intent.putExtra("duration", duration);
        activity.startActivityForResult(intent, 1);
    }

    public void openCamera(Activity activity, int mediaLimit, boolean allowCrop, int selectNum) {
        this.mediaLimit = mediaLimit;
        this.allowCrop = allowCrop;
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("jumpCode", selectNum);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * mediaType 2 picks images only, with no duration cap; 1 picks videos; any other value allows
     * both, and max_select_duration is set to duration. For example, mediaType 0 with duration
     * 15000 gives PICKER_IMAGE_VIDEO and a 15000 limit.
     */
    public void openPickerWithDuration(Activity activity, int maxCount, int mediaLimit, long duration, boolean allowCrop, int mediaType) {
        this.mediaLimit = mediaLimit;
        this.allowCrop = allowCrop;
        Intent intent = new Intent(activity, PickerActivity.class);
        int selectMode = PickerConfig.PICKER_IMAGE_VIDEO;
        if (mediaType == 2) {
            selectMode = PickerConfig.PICKER_IMAGE;
        } else {
            intent.putExtra("max_select_duration", duration);
            if (mediaType == 1) {
                selectMode = PickerConfig.PICKER_VIDEO;
            }
        }
        intent.putExtra("select_mode", selectMode);
        intent.putExtra("max_select_count", maxCount);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Mirrors openPickerWithDuration but caps selection by total size instead of duration; the cap
     * is left out for the image-only mode.
     */
    public void openPicker(Activity activity, int maxCount, int mediaLimit, boolean allowCrop, int mediaType) {
        this.mediaLimit = mediaLimit;
        this.allowCrop = allowCrop;
        Intent intent = new Intent(activity, PickerActivity.class);
        int selectMode = PickerConfig.PICKER_IMAGE_VIDEO;
        if (mediaType == 2) {
            selectMode = PickerConfig.PICKER_IMAGE;
        } else {
            // 20 MB size limit
            intent.putExtra("max_select_size", 20971520L);
            if (mediaType == 1) {
                selectMode = PickerConfig.PICKER_VIDEO;
            }
        }
        intent.putExtra("select_mode", selectMode);
        intent.putExtra("max_select_count", maxCount);
        activity.startActivityForResult(intent, 0);

    }

    /**
     * Uses request code 2, so a camera photo (result 301) is cropped before the callback sees it.
     */
    public void openCameraForResult(Activity activity, int mediaLimit, boolean allowCrop, int cameraType) {
        this.activity = activity;
        this.mediaLimit = mediaLimit;
        this.allowCrop = allowCrop;
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("jumpCode", cameraType);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Acts only when mediaType is 2; for any other value it just stores the fields and opens
     * nothing.
     */
    public void pickImage(Activity activity, int maxCount, int mediaLimit, boolean allowCrop, int mediaType) {
        this.activity = activity;
        this.mediaLimit = mediaLimit;
        this.allowCrop = allowCrop;
        Intent intent = new Intent(activity, PickerActivity.class);
        if (mediaType == 2) {
            intent.putExtra("select_mode", PickerConfig.PICKER_IMAGE);
            intent.putExtra("max_select_count", maxCount);
            activity.startActivityForResult(intent, 2);
        }
    }

    // Request codes: 0 picker, 1 camera, 2 image to be cropped, 3 crop.
    // Result codes: 301 photo and 302 video from the camera, 19901026 picker selection.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen delivers nothing. At most one branch below can match a given pair of
        // codes.
        if (resultCode != Activity.RESULT_CANCELED) {
            // Camera photo taken with request code 1 is reported at once as "image", with no crop.
            if (requestCode == 1 && resultCode == 301) {
                String path = data.getStringExtra("photoUrl");
                callback.onMediaPicked(path, this.mediaLimit, this.allowCrop, "image");
            }

            // Source and target are the same path, so the crop is asked to write over the captured
            // file.
            if (requestCode == 2 && resultCode == 301) {
                String path = data.getStringExtra("photoUrl");
                photoPath = path;
                cropImage(path, path);
            }

            // The result intent is not read; the path saved in photoPath at the request 2 step is
            // what gets reported.
            if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
                callback.onMediaPicked(photoPath, this.mediaLimit, this.allowCrop, "image");
            }

            if (requestCode == 1 && resultCode == 302) {
                String path = data.getStringExtra("videoUrl");
                callback.onMediaPicked(path, this.mediaLimit, this.allowCrop, "video");
            }

            // Only the first picked item is cropped, into the app media directory under that
            // item's name, e.g. getAppMediaDir() plus "a.jpg". A null or empty list does nothing.
            if (requestCode == 2 && resultCode == PickerConfig.RESULT_CODE) {
                ArrayList<Media> list = data.getParcelableArrayListExtra("select_result");
                if (list != null && list.size() > 0) {
                    String path = list.get(0).path;
                    photoPath = FileUtils.getAppMediaDir() + list.get(0).name;
                    cropImage(path, photoPath);
                }
            }

            // Items with mediaType 3 go to the video list and every other value to images. Each
            // non-empty list gets its own call, images first, so a mixed selection produces two
            // callbacks.
            if (requestCode == 0 && resultCode == PickerConfig.RESULT_CODE) {
                ArrayList<Media> list = data.getParcelableArrayListExtra("select_result");
                List<String> videoList = new ArrayList<>();
                List<String> imageList = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (Media m : list) {
                        int mediaType = m.mediaType;
                        String path = m.path;
                        if (mediaType == 3) {
                            videoList.add(path);
                        } else {
                            imageList.add(path);
                        }
                    }
                    if (callback != null && imageList.size() > 0) {
                        callback.onMediaListPicked(imageList, this.mediaLimit, this.allowCrop, "image");
                    }
                    if (callback != null && videoList.size() > 0) {
                        callback.onMediaListPicked(videoList, this.mediaLimit, this.allowCrop, "video");
                    }
                }
            }
        }
    }

    /**
     * Builds the crop intent for oldPath and asks for a JPEG written to newPath instead of image
     * data returned in the intent.
     */
    private void cropImage(String oldPath, String newPath) {
        Uri outputFileUri = Uri.fromFile(new File(oldPath));
        Uri newUri = Uri.fromFile(new File(newPath));

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The flag lets the crop activity read the source Uri; it is added only from API 24.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(outputFileUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // The 150:151 aspect matches the 150 by 151 output size, so the selection frame and the
        // saved image share one shape.
        intent.putExtra("aspectY", 151);
        intent.putExtra("aspectX", 150);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 151);
        intent.putExtra("return-data", false);
        intent.putExtra("output", newUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // Request code 3 routes the crop result back to the RESULT_OK branch that reports
        // photoPath.
        activity.startActivityForResult(intent, 3);
    }
}
