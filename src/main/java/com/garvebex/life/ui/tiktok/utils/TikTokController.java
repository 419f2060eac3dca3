/*
 * Drives a short-video player overlay. findViews binds a thumbnail, a play icon and a bottom
 * progress bar, and setPlayState shows or hides them for each player state. updateProgress maps
 * the player position onto the bar. The thumbnail and play icon are exposed to callers through
 * getters.
 */
package com.garvebex.life.ui.tiktok.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.player.controller.BaseVideoController;
import com.garvebex.life.player.util.PlayerLog;
import com.garvebex.life.videoplayer.player.IjkVideoView;

public class TikTokController extends BaseVideoController {


    private SimpleDraweeView thumb;
    private android.widget.ImageView play;
    private ProgressBar progress;
    /**
     * Refreshed from the player on each updateProgress call and read only there.
     */
    private int duration;

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected void findViews() {
        super.findViews();
        thumb = controllerView.findViewById(R.id.sdv_thumb);
        play = controllerView.findViewById(R.id.iv_play);
        progress = controllerView.findViewById(R.id.bottom_progress);
    }




    @Override
    protected int updateProgress() {
        // With no player attached, this reports position zero and leaves the bar untouched.
        if (mediaPlayer == null) return 0;
        int position = (int) mediaPlayer.getCurrentPosition();
        duration = (int) mediaPlayer.getDuration();
        // The guard skips a duration of zero or less, which would otherwise divide by zero. For
        // example, position 3000 of 12000 with a bar max of 1000 sets the bar to 250.
        if (progress != null && duration > 0) {
            double current = position * 1.0 / duration;
            double max = progress.getMax();
            progress.setProgress((int) (current * max));
        }
        return position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tiktok_controller;
    }

    public ImageView getPlay() {
        return play;
    }

    public SimpleDraweeView getThumb() {
        return thumb;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Each branch runs after the base class handles the state and assumes findViews has bound
        // the views; states not listed get only the base handling.
        switch (playState) {
            case IjkVideoView.STATE_PREPARED: //准备状态
                play.setVisibility(GONE);
                PlayerLog.log("STATE_PREPARED");
                break;
            case IjkVideoView.STATE_PLAYING: //播放中
                // Posts the base class's showProgressRunnable to this view's queue once playback
                // starts.
                post(showProgressRunnable);
                PlayerLog.log("STATE_PLAYING");
                thumb.setVisibility(GONE);
                play.setVisibility(GONE);
                break;
            case IjkVideoView.STATE_PAUSED:
                thumb.setVisibility(GONE);
                play.setVisibility(VISIBLE);
                break;
            case IjkVideoView.STATE_IDLE: //恢复初始状态
                PlayerLog.log("STATE_IDLE");
                thumb.setVisibility(VISIBLE);
                play.setVisibility(GONE);
                // Empties the bar so a reused controller starts from zero.
                progress.setProgress(0);
                break;
        }
    }
}
