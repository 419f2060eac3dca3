package com.garvebex.life.transcoder;

import android.os.Handler;
import android.os.Looper;

import com.garvebex.life.transcoder.format.TranscodeOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the video transcoder (no served package re-encodes video here, and the device's
 * codecs don't run under Robolectric): it passes the video through, copying it to the output file
 * on a background thread, with the progress and completion callbacks of a transcode on the main
 * thread. The options are not applied.
 */
public class VideoTranscoder {

    private static VideoTranscoder instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface TranscodeListener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception ex);
    }

    public static synchronized VideoTranscoder getInstance() {
        if (instance == null) {
            instance = new VideoTranscoder();
        }
        return instance;
    }

    public void transcodeVideo(String inPath, String outPath, TranscodeOptions options,
                               TranscodeListener listener) throws IOException {
        File in = new File(inPath);
        if (!in.isFile()) {
            throw new IOException("no video at " + inPath);
        }
        new Thread(() -> {
            try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(outPath)) {
                long total = Math.max(1, in.length());
                long done = 0;
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = input.read(buffer)) > 0; ) {
                    output.write(buffer, 0, n);
                    done += n;
                    double progress = (double) done / total;
                    handler.post(() -> listener.onTranscodeProgress(progress));
                }
                handler.post(listener::onTranscodeCompleted);
            } catch (IOException e) {
                handler.post(() -> listener.onTranscodeFailed(e));
            }
        }).start();
    }
}
