/*
 * Drives SpringView through real touch sequences under Robolectric. setUp gives it a child that
 * can't scroll, a RefreshHeader, a LoadMoreFooter and a listener that records the name of each
 * callback. It then lays the view out at 480×800 so the header and footer have measured heights.
 * Each test drags with drag() and checks only the recorded calls.
 */
package com.garvebex.life.view.springview.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garvebex.life.widget.spring.container.LoadMoreFooter;
import com.garvebex.life.widget.spring.container.RefreshHeader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Drags on a SpringView around a content that can't scroll: down opens the header, up the
 * footer; only a drag beyond their height reaches the listener, once until the screen finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class SpringViewTest {

    private final List<String> calls = new ArrayList<>();
    private SpringView springView;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        springView = new SpringView(context);
        // A plain View can't scroll, so every vertical drag is left to SpringView rather than to
        // the child.
        springView.addView(new View(context));
        springView.setHeader(new RefreshHeader(context));
        springView.setFooter(new LoadMoreFooter(context));
        springView.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("load more");
            }
        });
        // Views have zero height until they are measured and laid out, so this step gives the
        // header and footer the heights the drags are compared against.
        springView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        springView.layout(0, 0, 480, 800);
    }

    /**
     * A finger put down at y 400, moved by dy in steps, and lifted.
     */
    private void drag(int dy) {
        // All events share one downTime, which makes them a single gesture. Ten moves 10 ms apart
        // cover dy in even steps: dy 300 gives y 430, 460 and so on up to 700, and the lift
        // follows at 200 ms at the final point.
        long time = SystemClock.uptimeMillis();
        springView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int step = 1; step <= 10; step++) {
            springView.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE,
                    100, 400 + dy * step / 10f, 0));
        }
        springView.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    @Test
    public void pullDownBeyondTheHeaderRefreshesOnceUntilFinished() {
        // 60 px stays within the header's height, so the header springs back without a refresh.
        drag(60);
        assertEquals(List.of(), calls);

        drag(300);
        // This second pull comes while the first refresh is still open, so it adds no call.
        drag(300);
        assertEquals(List.of("refresh"), calls);

        // Only after finishRefreshAndLoad does a further pull refresh again.
        springView.finishRefreshAndLoad();
        drag(300);
        assertEquals(List.of("refresh", "refresh"), calls);
    }

    @Test
    public void pullUpBeyondTheFooterLoadsMore() {
        // A negative dy drags upward, moving the finger from y 400 to y 100, which opens the
        // footer.
        drag(-300);
        assertEquals(List.of("load more"), calls);
    }

    @Test
    public void disabledHeaderLeavesThePullDownToTheContent() {
        // With the header off, the downward drag goes to the content, and no refresh is recorded.
        springView.setEnableHeader(false);
        drag(300);
        assertEquals(List.of(), calls);
    }
}
