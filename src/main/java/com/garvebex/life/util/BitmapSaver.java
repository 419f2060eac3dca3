package com.garvebex.life.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap (a video's cover) to a PNG file for upload.
 */
public class BitmapSaver {

    public interface SaveListener {
        void onSaved(String path);
    }

    /**
     * Overwrites the file at path, then hands the path on. A bitmap that can't be written is
     * logged and nothing is handed on.
     */
    public static void saveBitmap(String path, Bitmap bitmap, SaveListener listener) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("BitmapSaver", "saveBitmap: " + path, e);
            return;
        }
        listener.onSaved(path);
    }
}
