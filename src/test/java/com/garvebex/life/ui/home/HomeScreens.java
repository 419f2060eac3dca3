package com.garvebex.life.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests of the home tabs do on their lists: lay a list out as a tall screen would, read
 * the text of one view of every row, tap a row, drag a pull-to-refresh view and turn a wheel.
 */
public final class HomeScreens {

    private HomeScreens() {
    }

    /**
     * The rows the list shows now (laid out on a tall screen so that every row is bound).
     */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The text of the view textId in every row.
     */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Taps the row that shows this text somewhere.
     */
    public static void tapRow(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (shows(row, text)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Whether the view or one inside it shows this text.
     */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A finger put down in the middle of the view, moved by dy (down positive) and lifted: a
     * pull-to-refresh (dy > 0) or a load-more (dy < 0) of a SpringView.
     */
    public static void drag(View view, int dy) {
        // A load-more drag starts at the end of the list, as a person's does.
        RecyclerView list = dy < 0 && view instanceof android.view.ViewGroup ? findList((android.view.ViewGroup) view) : null;
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1800);
        if (list != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1800);
        }
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 900, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE,
                    100, 900 + dy * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, 900 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a wheel (ui.widget.WheelPicker, 16sp rows 2.4 times as high) up by this many rows,
     * slowly, and lets it settle there.
     */
    public static void turn(View wheel, int rows) {
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 600);
        int row = (int) (android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.4f);
        long time = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 500, 0));
        int y = 500;
        for (int i = 0; i < rows; i++) {
            y -= row;
            time += 400;
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        time += 1000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 100, y, 0));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            wheel.computeScroll();
        }
    }

    private static RecyclerView findList(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof android.view.ViewGroup) {
                RecyclerView list = findList((android.view.ViewGroup) child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
