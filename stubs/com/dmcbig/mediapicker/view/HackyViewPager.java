/*
 * Stand-in for MediaPicker's HackyViewPager (com.dmcbig:mediapicker, not served by any registry):
 * a ViewPager for zoomable pictures.
 */
package com.dmcbig.mediapicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A pinch in a zoomable child can hand ViewPager a pointer index it no longer has, and
     * ViewPager then throws; such a gesture is left to the child instead.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
