package com.garvebex.life.player.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garvebex.life.videoplayer.player.IjkVideoView;

/**
 * The layer a video view shows over its picture: inflates getLayoutId(), follows the player's
 * state (setPlayState) and, while it plays, asks updateProgress() about once a second. A tap
 * pauses a playing video and resumes a paused one.
 */
public abstract class BaseVideoController extends FrameLayout {

    protected View controllerView;
    protected IjkVideoView mediaPlayer;

    protected final Runnable showProgressRunnable = new Runnable() {
        @Override
        public void run() {
            int position = updateProgress();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                postDelayed(this, 1000 - position % 1000);
            }
        }
    };

    public BaseVideoController(Context context) {
        super(context);
        controllerView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        findViews();
        setOnClickListener(v -> {
            if (mediaPlayer == null) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.resume();
            }
        });
    }

    protected abstract int getLayoutId();

    protected void findViews() {
    }

    /**
     * The position shown, in milliseconds.
     */
    protected int updateProgress() {
        return 0;
    }

    public void setMediaPlayer(IjkVideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * One of IjkVideoView's STATE_ values.
     */
    public void setPlayState(int playState) {
        if (playState != IjkVideoView.STATE_PLAYING) {
            removeCallbacks(showProgressRunnable);
        }
    }
}
