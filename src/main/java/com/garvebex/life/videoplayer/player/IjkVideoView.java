/*
 * Plays one url in a SurfaceView through Android's MediaPlayer and passes each state change to the
 * attached controller. start builds a fresh player, prepares it asynchronously and begins looping
 * playback once it is prepared; pause, resume and release then move between the int states. The
 * surface may appear before or after the player exists, so both start and surfaceCreated attach
 * the display, and surfaceDestroyed detaches it. The state field decides whether pause, resume and
 * the position queries act.
 */
package com.garvebex.life.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.garvebex.life.player.controller.BaseVideoController;
import com.garvebex.life.player.util.PlayerLog;

import java.io.IOException;

/**
 * A video view on Android's own MediaPlayer: setUrl, then start; pause, resume and release; the
 * controller set by setVideoController is told each state and shows the progress.
 */
public class IjkVideoView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * The values are ordered, so a check like state <= STATE_PREPARING covers the error, idle and
     * preparing states together.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * The picture fills the view and is cropped, as the full-screen video pages show it.
     */
    public static final int SCREEN_SCALE_CENTER_CROP = 6;

    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer player;
    private BaseVideoController controller;
    private String url;
    private int screenScale;
    /**
     * Only setState assigns this after construction, so the controller always sees the same value
     * as the view.
     */
    private int state = STATE_IDLE;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        // The new controller is given this view and the current state at once, so it shows the
        // right state even when it is attached during playback.
        controller.setMediaPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setPlayState(state);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
        requestLayout();
    }

    /**
     * Prepares the url and plays it once it is ready; a player already running is released first.
     */
    public void start() {
        // Releasing first means that calling start twice never leaves two players alive.
        releasePlayer();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            // The video's size is known only once it is prepared, so the surface is sized here and
            // not in start.
            sizeSurface(mp.getVideoWidth(), mp.getVideoHeight());
            mp.start();
            setState(STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            PlayerLog.log("error " + what + " " + extra + " playing " + url);
            setState(STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        player.setLooping(true);
        try {
            player.setDataSource(url);
            // When the surface does not exist yet, surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            PlayerLog.log("cannot play " + url + ": " + e);
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        // A pause during preparation is ignored, so the prepared listener still starts playback.
        if (player != null && state == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (player != null && state == STATE_PAUSED) {
            player.start();
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        releasePlayer();
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return player != null && state == STATE_PLAYING;
    }

    public long getCurrentPosition() {
        // Before preparation the player cannot report these values, so 0 is returned; STATE_ERROR
        // (-1) also passes this check.
        return player == null || state <= STATE_PREPARING ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null || state <= STATE_PREPARING ? 0 : player.getDuration();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }

    /**
     * Sizes the picture to the video's aspect: inside the view, or filling and cropped for
     * SCREEN_SCALE_CENTER_CROP.
     */
    private void sizeSurface(int videoWidth, int videoHeight) {
        // With no video size (audio only) or a view not laid out yet, the surface keeps filling
        // the parent.
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scaleX = (float) getWidth() / videoWidth;
        float scaleY = (float) getHeight() / videoHeight;
        // For a 1080x1920 view and 1920x1080 video, scaleX is 0.5625 and scaleY about 1.778:
        // fitting uses 0.5625 and gives 1080x607, while cropping uses 1.778 and gives 3413x1920,
        // centred and cut at the sides.
        float scale = screenScale == SCREEN_SCALE_CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        surfaceView.setLayoutParams(new LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale), Gravity.CENTER));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player stays alive without a display until a new surface is created.
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
