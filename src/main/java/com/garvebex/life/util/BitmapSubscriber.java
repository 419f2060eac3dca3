package com.garvebex.life.util;

import android.graphics.Bitmap;
import android.net.Uri;

import d.f.c.h.a_2;
import d.f.d.c_2;
import d.f.i.f.b_2;

/**
 * Relays load events to a BitmapLoader.Callback. With a null callback, every event is ignored.
 */
class BitmapSubscriber extends b_2 {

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
    public void a(Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        // Null or recycled bitmaps are dropped silently; valid ones are copied on the loader's
        // thread.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        loader.submitTask(new BitmapCopyTask(this, bitmap));
    }

    @Override
    public void a(c_2<a_2<d.f.i.i.c_2>> dataSource) {
        super.a(dataSource);
        if (callback == null) {
            return;
        }
        callback.onStart(uri);
    }

    @Override
    public void e(c_2 dataSource) {
        if (callback == null) {
            return;
        }
        // A null data source is reported as a failure with a null Throwable.
        Throwable e = dataSource == null ? null : dataSource.c();
        callback.onFailure(uri, e);
    }
}
