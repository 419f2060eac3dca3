/*
 * Records microphone audio, up to about a minute, inside a popup that shows the running time and a
 * cancel hint. The constructor shows the window and starts recording at once. A Timer thread
 * recomputes the elapsed seconds every second and posts the display update to the UI thread, which
 * stops the recording at 60 seconds. stopRecording keeps the file and reports it to the listener
 * only when stop succeeded, at least one second elapsed and the call was not a cancel; otherwise
 * it deletes the file. Dismissal cancels the timer and restores the dimmed activity window.
 */
package com.garvebex.life.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvebex.life.R;
import com.garvebex.life.util.FileUtils;
import com.garvebex.life.util.TimeFormatter;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VoicePopup extends PopupWindow {

    public interface OnVoiceRecordListener {
        void onRecorded(String filePath, long duration);
    }

    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private TextView timeView;
    private TextView hintView;
    private Timer timer;
    private long startTime;
    /**
     * Whole seconds since startTime; the timer thread writes it and the UI thread reads it.
     */
    private long elapsedSeconds;
    private OnVoiceRecordListener listener;
    private android.media.MediaRecorder recorder;
    /**
     * Set by prepareOutputPath for each recording; stopRecording uses it to deliver or delete the
     * file.
     */
    private String filePath;

    public VoicePopup(Context context, View parent) {
        super(context);
        this.context = context;
        initViews();
        showAndRecord(parent);
    }

    private void showAndRecord(View parent) {
        showWindow(parent);
        startRecording();
    }

    private void refreshTimeView() {
        // The timer thread must not touch views, so the text update and the 60-second check are
        // posted to the view's thread.
        timeView.post(() -> {
            timeView.setText(TimeFormatter.formatDuration(elapsedSeconds));
            // At 60 seconds the recording is kept and delivered with a duration of 60. Later ticks
            // find recorder null and do nothing.
            if (elapsedSeconds >= 60) {
                stopRecording(false);
            }
        });
    }

    private void showWindow(View parent) {
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(params);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // 背景恢复
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams p = ((Activity) context).getWindow().getAttributes();
            p.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(p);
            // Cancels the timer on every dismissal: a failed start, a cancel or the auto-stop. The
            // timer is null if the window closes before startTimer runs.
            if (timer != null) {
                timer.cancel();
            }
        });
    }

    private void startTimer() {
        startTime = System.currentTimeMillis();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Integer division rounds down, so 1999 ms gives 1. The first tick runs with no
                // delay and shows 0.
                elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
                refreshTimeView();
            }
        }, 0, 1000);
    }

    private void initViews() {
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_pupopwindow_voice, null);
        timeView = contentView.findViewById(R.id.tv_time);
        hintView = contentView.findViewById(R.id.tv_message);
    }

    private void prepareOutputPath() {
        // Each recording gets its own file in the voice directory, named by a timestamp, with an
        // .mp4 extension that matches the MPEG-4 format set below.
        filePath = FileUtils.getVoiceDir().getPath() + File.separator + FileUtils.getTimestamp() + ".mp4";
    }

    public void startRecording() {
        recorder = new android.media.MediaRecorder();
        prepareOutputPath();
        // MediaRecorder needs the source set before the output format, and the file and encoder
        // set after it, all before prepare. The settings are mono AAC at 44.1 kHz and 192 kbps.
        recorder.setAudioSource(android.media.MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(192000);
        try {
            recorder.prepare();
            recorder.start();
            startTimer();
        } catch (IOException e) {
            // When prepare fails, the recorder is released and set to null, so later stopRecording
            // calls do nothing, and the window is dismissed without telling the listener.
            Log.e("MediaPicker", "prepare() failed");
            recorder.release();
            recorder = null;
            popupWindow.dismiss();
        }
    }

    public void setListener(OnVoiceRecordListener listener) {
        this.listener = listener;
    }

    /**
     * The null check makes any call after the first do nothing, such as a second call after the
     * 60-second auto-stop.
     */
    public void stopRecording(boolean cancel) {
        if (recorder != null) {
            boolean stopped = true;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                stopped = false;
            }
            recorder.release();
            final long duration = elapsedSeconds;
            // Example: a recording stopped at 1.5 s has elapsedSeconds 1 and is delivered; one
            // stopped at 0.8 s has 0 and its file is deleted. The listener must be set before the
            // delivery branch runs.
            if (!stopped || duration < 1 || cancel) {
                FileUtils.deleteFile(filePath);
            } else {
                listener.onRecorded(filePath, duration);
            }
            popupWindow.dismiss();
            recorder = null;
        }
    }

    /**
     * true shows the release-to-cancel prompt in color_C29A5F; false restores the swipe-up prompt
     * in color_ffffff.
     */
    public void updateCancelHint(boolean cancel) {
        if (cancel) {
            hintView.setText("松开手指，取消发送");
            hintView.setTextColor(context.getResources().getColor(R.color.color_C29A5F));
        } else {
            hintView.setText("手指上划，取消发送");
            hintView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        }
    }
}
