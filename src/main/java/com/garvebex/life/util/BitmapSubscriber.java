/*
 * Receives pipeline results for one uri and routes them. A live bitmap goes to a BitmapCopyTask on
 * the loader's executor, while cancellation and failure go straight to the callback.
 */
package com.garvebex.life.util;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.concurrent.CancellationException;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

class BitmapSubscriber extends BaseBitmapDataSubscriber {

    final BitmapLoader loader;
    final BitmapLoader.Callback callback;
    final Uri uri;

    BitmapSubscriber(BitmapLoader loader, BitmapLoader.Callback callback,
                     Uri uri) {
        this.loader = loader;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        // With no callback there is nobody to notify, so every event is dropped.
        if (callback == null) {
            return;
        }
        // Null or recycled bitmaps are skipped, which leaves the callback with neither success nor
        // failure.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        loader.submitTask(new BitmapCopyTask(this, bitmap));
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // The base handling runs first, and only then is the callback told.
        super.onCancellation(dataSource);
        if (callback == null) {
            return;
        }
        callback.onFailure(uri, new CancellationException());
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
        if (callback == null) {
            return;
        }
        // The cause passed on is null when dataSource is null.
        Throwable e = dataSource == null ? null : dataSource.getFailureCause();
        callback.onFailure(uri, e);
    }
}
