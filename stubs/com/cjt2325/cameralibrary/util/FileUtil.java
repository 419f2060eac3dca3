/*
 * Stand-in for CameraLibrary's FileUtil (cjt2325:cameralibrary, not served by any registry):
 * saves a taken picture as a JPEG file.
 */
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Writes the bitmap to JCamera/picture_&lt;time&gt;.jpg on external storage.
     *
     * @return the file's path, or "" when it could not be written
     */
    public static String saveBitmap(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "JCamera");
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return "";
        }
    }
}
