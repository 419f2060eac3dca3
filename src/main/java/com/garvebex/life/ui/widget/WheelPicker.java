package com.garvebex.life.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.garvebex.life.dao.address.Area;
import com.garvebex.life.dao.address.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A wheel of text entries, five in view, the middle one between two lines being the selected one.
 * Dragging or flinging turns it; it always comes to rest on an entry, and only a turn by the user
 * that ends on another entry reaches the OnItemSelectedListener. Selecting from code is silent. A
 * cyclic wheel goes round from the last entry to the first; otherwise it stops at both ends.
 */
public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 200;

    public interface OnItemSelectedListener {
        /**
         * data is the entry at position as it was given (a String, City or Area).
         */
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final OverScroller scroller;
    private final int minFlingVelocity, maxFlingVelocity;

    private List<?> items = Collections.emptyList();
    private List<String> labels = Collections.emptyList();
    private boolean cyclic;
    private OnItemSelectedListener listener;

    /**
     * How far the wheel has turned, in pixels: entry i sits in the middle at i * itemHeight.
     */
    private int offset;
    private int selectedPosition;
    private VelocityTracker velocityTracker;
    private int lastY;
    /**
     * True from a touch or a programmatic smooth turn until the wheel rests on an entry.
     */
    private boolean moving;
    private boolean turnedByUser;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        itemHeight = (int) (textSize * 2.4f);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setData(List<String> data) {
        setItems(data, data);
    }

    /**
     * level is the address level the caller shows (1 city, 2 district or street); every level
     * shows its names the same way.
     */
    public void setCityData(List<City> cities, int level) {
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName());
        }
        setItems(cities, names);
    }

    public void setDistrictData(List<Area> districts, int level) {
        setAreaData(districts);
    }

    public void setStreetData(List<Area> streets, int level) {
        setAreaData(streets);
    }

    private void setAreaData(List<Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getName());
        }
        setItems(areas, names);
    }

    /**
     * The selection stays where it was, or moves to the last entry of a shorter list.
     */
    private void setItems(List<?> items, List<String> labels) {
        this.items = items;
        this.labels = labels;
        selectedPosition = Math.max(0, Math.min(selectedPosition, labels.size() - 1));
        scroller.forceFinished(true);
        moving = false;
        offset = selectedPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Turns to position without telling the listener; animated turns smoothly, otherwise at once.
     * A position outside the list goes to the nearest end.
     */
    public void setSelectedPosition(int position, boolean animated) {
        if (labels.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, labels.size() - 1));
        scroller.forceFinished(true);
        if (animated) {
            turnedByUser = false;
            moving = true;
            scroller.startScroll(0, offset, 0, position * itemHeight - offset, SNAP_DURATION);
        } else {
            moving = false;
            selectedPosition = position;
            offset = position * itemHeight;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String label : labels) {
            textWidth = Math.max(textWidth, textPaint.measureText(label));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        float lineTop = centerY - itemHeight / 2f;
        float lineBottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, linePaint);
        int count = labels.size();
        if (count == 0) {
            return;
        }
        int middle = Math.floorDiv(offset, itemHeight);
        int reach = getHeight() / itemHeight / 2 + 1;
        float centerX = getWidth() / 2f;
        for (int i = middle - reach; i <= middle + reach + 1; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            float y = centerY + (float) i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // The middle entry is dark; the others fade with their distance from it.
            textPaint.setColor(distance < 0.5f ? 0xFF333333 : 0xFF999999);
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - distance * 0.25f)));
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(labels.get(Math.floorMod(i, count)), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || labels.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                moving = true;
                turnedByUser = true;
                lastY = y;
                // The popup around the wheel must not take the drag for itself.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + lastY - y);
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (labels.size() - 1) * itemHeight;
                    scroller.fling(0, offset, 0, -velocity, 0, 0, min, max);
                }
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Runs the fling, then the short turn onto the nearest entry, then settles the selection.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
            return;
        }
        if (!moving || velocityTracker != null) {
            return;
        }
        int nearest = Math.round((float) offset / itemHeight);
        if (!cyclic) {
            nearest = Math.max(0, Math.min(nearest, labels.size() - 1));
        }
        int target = nearest * itemHeight;
        if (offset != target) {
            scroller.startScroll(0, offset, 0, target - offset, SNAP_DURATION);
            postInvalidateOnAnimation();
            return;
        }
        moving = false;
        int position = Math.floorMod(nearest, labels.size());
        // A cyclic wheel may have turned round several times; that looks the same as position.
        offset = position * itemHeight;
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        if (turnedByUser && changed && listener != null) {
            listener.onItemSelected(this, items.get(position), position);
        }
    }

    private int clamp(int newOffset) {
        if (cyclic) {
            return newOffset;
        }
        return Math.max(0, Math.min(newOffset, (labels.size() - 1) * itemHeight));
    }
}
