/*
 * Fetches an image through the Fresco pipeline and returns it to a LoadCallback. load parses the
 * URL and subscribes a BitmapSubscriber on the UI thread. When a decoded result arrives, the
 * subscriber builds a BitmapCopyTask, which makes its copy at once and is queued on the
 * single-thread executor. The task's call then posts onSuccess through a main-thread Handler.
 * Failures and cancellations go straight to onFailure from the subscriber, and one shared instance
 * comes from getInstance.
 */
package com.garvebex.life.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Decodes a URL into a Bitmap, copies it while the decoded image is still held and hands the copy to onSuccess
 * on the main thread.
 */
public class ImageLoader {
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static ImageLoader instance;
    /**
     * Single thread, so copy tasks run one at a time in the order the subscribers submitted them.
     */
    private ExecutorService executor;

    public ImageLoader() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Only onSuccess and onFailure are invoked by the loader; onSuccess always runs on the main
     * thread.
     */
    public interface LoadCallback<T> {
        void onSuccess(Uri imageUri, T resource);
        void onStart(Uri imageUri);
        void onFailure(Uri imageUri, Throwable t);
    }

    /**
     * The returned Future is not kept by the subscriber, so a task's outcome is seen only through
     * its callback.
     */
    final <T> Future<T> submit(Callable<T> task){
        return  executor.submit(task);
    }

    private void loadBitmap(Uri uri,
                            LoadCallback<Bitmap> callback)
            throws Exception {
        //加载图片
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build();
        // The null second argument is the caller context passed to the pipeline.
        DataSource<CloseableReference<CloseableImage>> sourceImage;
        sourceImage = ImagePipelineFactory.getInstance().getImagePipeline()
                .fetchDecodedImage(request, null);
        // The immediate UI executor runs the subscriber's callbacks on the main thread, inline
        // when the result is already there.
        sourceImage.subscribe(new BitmapSubscriber(this,callback, uri), UiThreadImmediateExecutorService.getInstance());
    }

    final  <T> void deliverResult(
            final T result,
            final Uri uri,
            final LoadCallback<T> callback) {
        // A fresh main-looper Handler is created per result, so delivery does not depend on which
        // thread runs the copy task.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(uri, result);
            }
        });
    }

    final public void load(
            String url,
            final LoadCallback<Bitmap> callback) {
        // A null or empty URL returns at once without calling any callback.
        if(url == null || url.isEmpty())
            return;
        // Parsing or request errors are caught here, printed and turned into onFailure with the
        // same parsed Uri.
        try {
            Uri uri = Uri.parse(url);
            loadBitmap(uri, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(Uri.parse(url), e);
        }
    }
    /**
     * Inner class, so it also sees the enclosing loader; the explicit loader field is what the
     * copy task uses.
     */
    class BitmapSubscriber extends BaseBitmapDataSubscriber {

        final ImageLoader loader;
        final LoadCallback<Bitmap> callback;
        final Uri uri;

        BitmapSubscriber(ImageLoader loader,
                         LoadCallback<Bitmap> callback,
                         Uri uri) {
            super();
            this.loader = loader;
            this.callback = callback;
            this.uri = uri;
        }

        @Override
        public void onNewResultImpl(Bitmap bitmap) {
            // Without a callback there is nobody to notify, so no copy is made.
            if(callback==null) {
                return;
            }
            // A null or recycled bitmap is dropped silently, with neither onSuccess nor onFailure.
            if(bitmap == null || bitmap.isRecycled())
                return;
            // The copy happens inside the BitmapCopyTask constructor on this thread, while the
            // pipeline still holds the bitmap; only delivery is deferred to the executor.
            loader.submit(new BitmapCopyTask(bitmap));
        }

        @Override
        public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
            super.onCancellation(dataSource);
            if(callback == null){
                return;
            }
            // Cancellation is reported as a failure carrying a new CancellationException.
            callback.onFailure(uri, new CancellationException());
        }

        @Override
        public void onFailureImpl(DataSource dataSource) {
            if(callback == null) {
                return;
            }
            // The cause can be null, which is passed to onFailure as is.
            Throwable t = dataSource != null ? dataSource.getFailureCause() : null;

            callback.onFailure(uri, t);
        }

        //复制位图后切回主线程回调
        class BitmapCopyTask implements Callable<Bitmap> {

            final Bitmap bitmap;
            final BitmapSubscriber subscriber;
            /**
             * Reads the outer BitmapSubscriber so call can reach its loader, uri and callback.
             */
            BitmapCopyTask(Bitmap bitmap) {
                this.subscriber = BitmapSubscriber.this;
                Bitmap.Config config = bitmap.getConfig();
                // A bitmap can report no config; ARGB_8888 is used for the copy in that case.
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                // The copy keeps the source's mutability, for example an immutable source yields
                // an immutable copy.
                this.bitmap = bitmap.copy(config, bitmap.isMutable());
            }

            @Override
            public Bitmap call() throws Exception {
                Bitmap bitmap2 = bitmap;
                // If copy returned null, or the copy was recycled before this ran, nothing is
                // delivered.
                if(bitmap2 == null || bitmap2.isRecycled()){
                    return bitmap2;
                }
                subscriber.loader.deliverResult(
                        bitmap2, subscriber.uri, subscriber.callback);
                return bitmap2;
            }
        }
    }
}
