package com.garvebex.life.view.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pull to refresh and load more around one content view (a list or a scroll view). Dragging down
 * while the content is at its top opens the header above it, dragging up while the content is at
 * its end opens the footer below it; the gap opens at half the finger's travel. Released once the
 * gap is as high as the header (footer), the gap stays open at that height and the listener's
 * onRefresh (onLoadMore) runs; the screen closes it with finishRefreshAndLoad() when its data has
 * come. Released short of that, the gap springs back.
 */
public class SpringView extends ViewGroup {

    /**
     * States the header and footer show: dragged but not far enough, far enough to act on
     * release, and refreshing or loading until finishRefreshAndLoad().
     */
    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_BUSY = 2;

    public interface SpringListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * A header or footer: the view shown in the gap the drag opens, told of each state change.
     */
    public interface DragHandler {
        View getView(ViewGroup parent);

        void onState(int state);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private DragHandler header;
    private DragHandler footer;
    private View headerView;
    private View footerView;
    private SpringListener listener;
    private boolean enableHeader = true;

    private float downY;
    private boolean dragging;
    /**
     * Which gap the current drag or the open gap belongs to: true for the header.
     */
    private boolean pullingDown;
    private int state = STATE_PULL;
    private boolean busy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(SpringListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHandler header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(this);
        addView(headerView);
        header.onState(STATE_PULL);
    }

    public void setFooter(DragHandler footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer.getView(this);
        addView(footerView);
        footer.onState(STATE_PULL);
    }

    /**
     * false stops pull-down refresh; the content then gets every downward drag.
     */
    public void setEnableHeader(boolean enableHeader) {
        this.enableHeader = enableHeader;
    }

    /**
     * Closes the gap left open by a refresh or a load. Does nothing when none is open, so it can
     * be called after every load.
     */
    public void finishRefreshAndLoad() {
        if (!busy) {
            return;
        }
        busy = false;
        setState(STATE_PULL);
        springTo(0);
    }

    /**
     * The view that is neither the header nor the footer: the one child of the layout.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The content fills the view; the header lies just above it and the footer just below, out
     * of sight until the view scrolls.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (headerView != null) {
            headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        }
        if (footerView != null) {
            footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
        }
    }

    private boolean canPullDown() {
        View content = content();
        return enableHeader && header != null && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        return footer != null && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    /**
     * Also gets the gestures that no child takes (an empty content), so it keeps them all.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /**
     * Follows one gesture and returns whether it has become a drag of the header or footer.
     */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && !busy) {
                    if (dy > touchSlop && canPullDown()) {
                        dragging = true;
                        pullingDown = true;
                    } else if (dy < -touchSlop && canPullUp()) {
                        dragging = true;
                        pullingDown = false;
                    }
                }
                if (dragging) {
                    drag(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        return dragging;
    }

    /**
     * Opens the gap by half the finger's travel from where the gesture began.
     */
    private void drag(float dy) {
        int gap = Math.max(0, (int) ((pullingDown ? dy : -dy) / 2));
        scroller.forceFinished(true);
        scrollTo(0, pullingDown ? -gap : gap);
        setState(gap >= gapView().getHeight() ? STATE_RELEASE : STATE_PULL);
    }

    /**
     * A gap as high as the header (footer) stays open at that height and starts the refresh
     * (load); a smaller one springs back.
     */
    private void release() {
        int height = gapView().getHeight();
        if (Math.abs(getScrollY()) < height) {
            setState(STATE_PULL);
            springTo(0);
            return;
        }
        busy = true;
        setState(STATE_BUSY);
        springTo(pullingDown ? -height : height);
        if (listener != null) {
            if (pullingDown) {
                listener.onRefresh();
            } else {
                listener.onLoadMore();
            }
        }
    }

    private View gapView() {
        return pullingDown ? headerView : footerView;
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            (pullingDown ? header : footer).onState(newState);
        }
    }

    private void springTo(int y) {
        scroller.forceFinished(true);
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
