/*
 * An image button with a checked state shown by its tint, red when checked and white otherwise.
 */
package com.garvebex.life.ui.tiktok.shinebuttonlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The like button of the video pages: tinted when checked, with a short bounce when it is checked
 * with animation.
 */
public class ShineButton extends AppCompatImageView {

    private boolean checked;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts unchecked so a new button is tinted white.
        setChecked(false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setColorFilter(checked ? Color.parseColor("#ff4d4f") : Color.WHITE);
    }

    public void setCheckedAnimated(boolean checked, boolean animate) {
        setChecked(checked);
        if (animate) {
            // Jumps to 1.3 times its size and eases back to normal over 300 ms.
            setScaleX(1.3f);
            setScaleY(1.3f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }
}
