/*
 * Copies a decoded bitmap on the loader's single worker thread and passes the copy to
 * BitmapLoader.deliverResult, which posts it to the main thread for the subscriber's callback,
 * together with the subscriber's uri.
 */
package com.garvebex.life.util;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

class BitmapCopyTask implements Callable<Bitmap> {

    final BitmapSubscriber subscriber;
    final Bitmap bitmap;

    BitmapCopyTask(BitmapSubscriber subscriber, Bitmap bitmap) {
        this.subscriber = subscriber;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap call() throws Exception {
        // A null config falls back to ARGB_8888, so copy always gets a config; the copy keeps the
        // source's mutability.
        Bitmap.Config config;
        if (bitmap.getConfig() != null) {
            config = bitmap.getConfig();
        } else {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap result = bitmap.copy(config, bitmap.isMutable());
        // When the copy is null or recycled, nothing is delivered, and the callback gets neither
        // success nor failure.
        if (result == null || result.isRecycled()) {
            return result;
        }
        subscriber.loader.deliverResult(result, subscriber.uri, subscriber.callback);
        return result;

    }

}
