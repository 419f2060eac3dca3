/*
 * Downloads a file from a URL through Retrofit, then copies the body on a new thread into the
 * video directory (cover 0, ".mp4") or the image directory (any other cover, ".png"). Each file is
 * named from the current time in milliseconds. Every listener call is posted through the shared
 * handler, so callbacks run on the thread that built this presenter, not on the copy thread. The
 * sequence is onDownloadStarted, then progress updates, then onDownloadSaved or onDownloadFailed
 * as the comments below describe.
 */
package com.garvebex.life.ui.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.garvebex.life.network.RetrofitClient;
import com.garvebex.life.ui.base.App;
import com.garvebex.life.ui.home.callbacks.MediaDownloadListener;
import com.garvebex.life.ui.home.callbacks.ProgressState;
import com.garvebex.life.util.FileUtils;
import com.garvebex.life.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class MediaDownloadPresenter implements ProgressState {

    private MediaDownloadListener view;

    public MediaDownloadPresenter(MediaDownloadListener view){
        this.view = view;
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * construction must happen on a thread with a Looper, or Android throws a RuntimeException.
     */
    private Handler handler = new Handler();

    public void download(String path,int cover){
        // A null or empty path shows a toast and returns before onDownloadStarted, so the listener
        // hears nothing.
        if (TextUtils.isEmpty(path)){
            ToastUtils.showToastIfEnabled("下载路径不正确!");
            return;
        }
        // onDownloadStarted marks the start of the download. onDownloadSaved follows once the copy
        // ends, whether or not it succeeded.
        view.onDownloadStarted();
        RetrofitClient.getApiService().downloadUrl(path).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The body stream is read on a separate thread so the blocking reads stay off the
                // Retrofit callback thread.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        // A null body ends with onDownloadFailed and no onDownloadSaved.
                        if (response.body() == null) {
                            handler.post(() -> view.onDownloadFailed());
                            return;
                        }
                        // contentLength is -1 when the server sends no length, which the progress
                        // check below relies on.
                        long total = response.body().contentLength();
                        long current = 0;
                        InputStream is = response.body().byteStream();
                        // cover == 0 selects a video; any other value, not just 1, is saved as an
                        // image.
                        String suffix =cover==0?".mp4":".png";
                        File file = cover==0? FileUtils.getVideoDir():FileUtils.getImageDir();
                        String name = file.getAbsolutePath();
                        File f = new File(name);
                        // The target directory is created if it does not exist yet.
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                        File stem = new File(f, System.currentTimeMillis() + suffix);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(stem);
                            byte[] buf = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = is.read(buf)) != -1) {
                                current = current + bytesRead;
                                fos.write(buf, 0, bytesRead);
                                // The percentage is computed in float and then truncated. For
                                // example, with total = 2048, after the first 1024-byte chunk
                                // current = 1024, giving 1024 / 2048 × 100 = 50.
                                int progress = (int) ((float) current / (float) total * 100);
                                // Progress is posted only when the length is known (total > 0),
                                // once per chunk, so a large file produces many posts.
                                if (total > 0) {
                                    handler.post(() -> view.onDownloadProgress(progress));
                                }
                            }

                        } catch (FileNotFoundException e) {
                            handler.post(() -> view.onDownloadFailed());
                        } catch (IOException e) {
                            handler.post(() -> view.onDownloadFailed());
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // onDownloadSaved and the media-scan broadcast also run after a write
                            // error.
                            handler.post(() -> view.onDownloadSaved());
                            // The media scanner broadcast for the new file's URI lets the file
                            // appear in other apps' media listings.
                            App.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(stem)));
                        }
                    }
                }.start();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A request failure posts onDownloadFailed only; onDownloadSaved is not sent on this
                // path.
                handler.post(() -> view.onDownloadFailed());
            }
        });
    }


}
