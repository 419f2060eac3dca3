package com.garvebex.life.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the picture gallery, whose pages zoom by pinch. When a pinch ends with one finger
 * lifted, the pager can be handed a pointer index it no longer tracks; that event is dropped
 * instead of crashing the screen.
 */
public class ITouchViewPager extends ViewPager {

    public ITouchViewPager(Context context) {
        super(context);
    }

    public ITouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
