package com.garvebex.life.util;

import android.os.Handler;
import android.os.Looper;

import com.garvebex.life.c.UiCallback;
import com.garvebex.life.ui.base.BaseActivity;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Uploads one file of a post (its cover, its video) the way UploadBatch does, and reports to the
 * screen's UiCallback: onUploaded(url, 10000, type) with the file's URL, on the upload thread (the
 * screen posts what must run on the main thread), or onUploadFailed with the reason, on the main
 * thread (the screen shows a toast). The type the screen gives ("image", "video") comes back
 * with the URL so that one callback can serve both uploads.
 */
public class UploadDialogHelper {

    private static UploadDialogHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UploadDialogHelper getInstance() {
        if (instance == null) {
            instance = new UploadDialogHelper();
        }
        return instance;
    }

    /**
     * showDialog shows the activity's loading dialog while the file uploads.
     */
    public void uploadFile(boolean showDialog, BaseActivity activity, String path, UiCallback callback, String type) {
        activity.showLoading(showDialog);
        new Thread(() -> {
            String url;
            try {
                url = UploadBatch.upload(path);
            } catch (IOException | JsonParseException e) {
                handler.post(() -> {
                    activity.dismissLoading(showDialog);
                    callback.onUploadFailed(e.getMessage());
                });
                return;
            }
            handler.post(() -> activity.dismissLoading(showDialog));
            callback.onUploaded(url, 10000, type);
        }).start();
    }
}
