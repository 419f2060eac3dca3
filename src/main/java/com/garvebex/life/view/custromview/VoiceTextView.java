package com.garvebex.life.view.custromview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.garvebex.life.util.DensityUtil;

/**
 * The hold-to-talk button of the chat screen. Putting a finger on it starts a recording, moving
 * the finger up more than 50dp above the button arms cancelling (and moving back disarms it), and
 * lifting the finger ends it, cancelled if armed. A touch the system takes away counts as
 * cancelled.
 */
public class VoiceTextView extends AppCompatTextView {

    public interface VoiceTouchListener {
        void onPressStart();

        /**
         * Called when the finger crosses the cancel line, with true when it is above it.
         */
        void onMove(boolean isMoveUp);

        void onRelease(boolean cancel);
    }

    private VoiceTouchListener voiceTouchListener;
    private boolean moveUp;

    public VoiceTextView(Context context) {
        super(context);
    }

    public VoiceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVoiceTouchListener(VoiceTouchListener listener) {
        this.voiceTouchListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (voiceTouchListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moveUp = false;
                setPressed(true);
                voiceTouchListener.onPressStart();
                break;
            case MotionEvent.ACTION_MOVE:
                boolean up = event.getY() < -DensityUtil.dp2px(getContext(), 50);
                if (up != moveUp) {
                    moveUp = up;
                    voiceTouchListener.onMove(up);
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                voiceTouchListener.onRelease(moveUp);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                voiceTouchListener.onRelease(true);
                break;
            default:
                break;
        }
        return true;
    }
}
