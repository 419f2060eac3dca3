/*
 * Stand-in for CameraLibrary's JCameraView (cjt2325:cameralibrary, a modified copy the app
 * carried; not served by any registry). A camera is a device, so this view drives none: its
 * preview is a plain grey surface, 拍照 hands the screen a plain picture of that surface, and
 * 录像 writes an empty .mp4 file into the save path and hands the screen its path with a plain
 * first frame. The screen's capture, record and quit callbacks run on those as they would on
 * a real shot. The screen is built in code, so it needs no resources of its own.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.IOException;

public class JCameraView extends FrameLayout {

    /** The preview colour, which is also the colour of every picture and first frame. */
    private static final int SURFACE = Color.DKGRAY;

    private JCameraListener listener;
    private String saveVideoPath;
    /** 1 records videos only, 2 takes pictures only, any other value offers both. */
    private int jumpCode;
    /** Longest recording in milliseconds; 0 or less sets no limit. */
    private int duration;
    /** How the phone is held, in degrees; 90 and 270 are upright. */
    private int orientation = 90;
    private File recording;
    private final TextView preview;
    private final TextView capture;
    private final TextView record;
    private final Runnable stopRecording = this::stopRecording;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(SURFACE);
        preview = label("相机预览");
        addView(preview, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView back = label("返回");
        back.setOnClickListener(v -> {
            cancelRecording();
            if (listener != null) {
                listener.quit();
            }
        });
        capture = label("拍照");
        capture.setOnClickListener(v -> {
            if (listener != null && recording == null) {
                listener.captureSuccess(frame());
            }
        });
        record = label("录像");
        record.setOnClickListener(v -> {
            if (recording == null) {
                startRecording();
            } else {
                stopRecording();
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.addView(back);
        buttons.addView(capture);
        buttons.addView(record);
        addView(buttons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setJumpCode(0);
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    public void setJumpCode(int jumpCode) {
        this.jumpCode = jumpCode;
        capture.setVisibility(jumpCode == 1 ? GONE : VISIBLE);
        record.setVisibility(jumpCode == 2 ? GONE : VISIBLE);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Shows the preview again, e.g. once the camera permission is granted.
     */
    public void onResume() {
        preview.setText("相机预览");
    }

    private void startRecording() {
        File dir = new File(saveVideoPath == null ? getContext().getCacheDir().getPath() : saveVideoPath);
        File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            if (!dir.isDirectory() && !dir.mkdirs() || !file.createNewFile()) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        recording = file;
        preview.setText("录像中");
        record.setText("停止");
        if (duration > 0) {
            postDelayed(stopRecording, duration);
        }
    }

    private void stopRecording() {
        if (recording == null) {
            return;
        }
        removeCallbacks(stopRecording);
        String url = recording.getPath();
        recording = null;
        preview.setText("相机预览");
        record.setText("录像");
        if (listener != null) {
            listener.recordSuccess(url, frame());
        }
    }

    private void cancelRecording() {
        if (recording != null) {
            removeCallbacks(stopRecording);
            recording.delete();
            recording = null;
            preview.setText("相机预览");
            record.setText("录像");
        }
    }

    /**
     * A plain picture of the preview surface, upright or across as the phone is held.
     */
    private Bitmap frame() {
        boolean upright = orientation == 90 || orientation == 270;
        Bitmap bitmap = Bitmap.createBitmap(upright ? 480 : 640, upright ? 640 : 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(SURFACE);
        return bitmap;
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
