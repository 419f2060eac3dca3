/*
 * Loads a bitmap for a uri string through the Fresco image pipeline and reports it to a Callback.
 * loadBitmap builds the request, and a BitmapSubscriber receives the decoded bitmap. The
 * subscriber submits a BitmapCopyTask to this loader's single-thread executor, and that task calls
 * deliverResult, which runs onSuccess on the main thread. Failures and cancellations reach
 * onFailure through the subscriber instead.
 */
package com.garvebex.life.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 获取图片资源
 */
public class BitmapLoader {

    private ExecutorService executor;
    private static BitmapLoader instance;

    public BitmapLoader() {
        // There is one worker thread, so copy tasks run one at a time in the order they were
        // submitted.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Lazily creates one shared loader; the constructor is public, so any other instance gets its
     * own executor.
     */
    public static BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    final <T> Future<T> submitTask(Callable<T> task) {
        return executor.submit(task);
    }

    private void loadBitmapInternal(Uri uri, Callback<Bitmap> callback)
            throws Exception {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        // The subscriber is given the UI-thread executor, so its failure and cancellation
        // callbacks reach the caller on the main thread.
        ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(request, null)
                .subscribe(new BitmapSubscriber(this, callback, uri), UiThreadImmediateExecutorService.getInstance());
    }

    final <T> void deliverResult(final T result, final Uri uri,
                                 final Callback<T> callback) {
        // A Handler on the main looper makes onSuccess run on the main thread, whatever thread
        // calls this; here the caller is the executor's worker thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(uri, result);
            }
        });
    }

    public final void loadBitmap(String uri, Callback<Bitmap> callback) {
        // A null or empty uri returns at once, with no callback of any kind.
        if (uri == null || uri.isEmpty()) {
            return;
        }
        try {
            loadBitmapInternal(Uri.parse(uri), callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Errors thrown while building or submitting the request are reported synchronously,
            // on the calling thread.
            callback.onFailure(Uri.parse(uri), e);
        }
    }

    public interface Callback<T> {

        void onStart(Uri uri);

        void onSuccess(Uri uri, T result);

        void onFailure(Uri uri, Throwable e);
    }
}
