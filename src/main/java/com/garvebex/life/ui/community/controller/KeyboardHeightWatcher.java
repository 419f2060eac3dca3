/*
 * Watches the decor view's visible display frame on every global layout and reports height changes
 * larger than 200 pixels to a KeyboardListener. The constructor registers the layout listener
 * right away, and setListener may supply the callback later. unregister detaches both.
 */
package com.garvebex.life.ui.community.controller;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    private View rootView;
    /**
     * Baseline height, where 0 means no layout has been seen yet. It moves only when a change over
     * 200 is reported.
     */
    private int lastHeight;
    private GlobalLayoutListener layoutListener = new GlobalLayoutListener();
    private KeyboardListener listener;

    public KeyboardHeightWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int curHeight = rect.height();

            System.out.println(curHeight + "");

            if (lastHeight == 0) {
                //第一次显示，不与处理，赋值后返回
                lastHeight = curHeight;
                return;
            }

            if (lastHeight == curHeight) {
                //高度未改变
                return;
            }

            // A change of 200 or less keeps the old baseline, so small steps add up. For example,
            // from 1800 a frame of 1700 is ignored, and a later 1590 differs by 210 and fires.
            if (lastHeight - curHeight > 200) {
                //高度变小200，可以看成键盘显示
                if (listener != null) {
                    listener.onKeyboardHidden(lastHeight - curHeight);
                }
                lastHeight = curHeight;
                return;
            }

            if ((curHeight - lastHeight) > 200) {
                //当前高度变大200，可以看成键盘隐藏
                if (listener != null) {
                    listener.onKeyboardShown((curHeight - lastHeight));
                }
                lastHeight = curHeight;
            }

        }
    }

    /**
     * Removes the layout listener added in the constructor and drops the callback, so no further
     * reports arrive.
     */
    public void unregister() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (listener != null) {
            listener = null;
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}
