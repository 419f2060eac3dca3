/*
 * Draws a two-thumb range slider over integer values 0 to 100, labelled with a K suffix, and
 * reports the pair of values. onSizeChanged sets the track width, and valueToX and xToValue
 * convert between values and pixels across it. onTouchEvent picks a thumb on touch-down and moves
 * its value while dragging. Each change triggers invalidate, so onDraw repaints and calls the
 * listener with the current values. The left value is kept at least 1 and always below the right
 * value.
 */
package com.garvebex.life.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvebex.life.R;
import com.garvebex.life.util.DensityUtil;

/**
 * onDraw allocates a Rect for each bar on every frame, hence the DrawAllocation suppression.
 */
@SuppressLint("DrawAllocation")
public class IRangeBar extends View {
    private Paint trackPaint, rangePaint, textPaint;
    private Bitmap thumbBitmap;
    private float thumbWidth, trackY, textHeight;
    private float trackOffset, trackWidth, trackHeight, thumbRadius, textY;
    private float leftThumbX, rightThumbX;
    /**
     * The initial selection covers the whole range except 0.
     */
    private int leftValue = 1, rightValue = 100;
    private boolean leftDragging = false, rightDragging = false;
    /**
     * Half-width of the hit zone around a thumb centre, 10 dp.
     */
    private float touchRadius;
    private RangeChangeListener listener;

    public IRangeBar(Context context) {
        super(context);
    }

    public IRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint = new Paint();
        trackPaint.setColor(getResources().getColor(R.color.color_eeeeee));
        trackPaint.setAntiAlias(true);

        rangePaint = new Paint();
        rangePaint.setColor(getResources().getColor(R.color.theme_black));
        rangePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.spToPx(context, 10.0F));
        //设置Paint的字体对齐
        textPaint.setTextAlign(Paint.Align.CENTER);

        //得到Paint中的FontMetricInt的类
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Full font height from top to bottom, used to centre labels vertically around textY.
        textHeight = fontMetricsInt.bottom - fontMetricsInt.top;

        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_search_salary);
        thumbWidth = DensityUtil.dp2px(context, 33);
        trackY = DensityUtil.dp2px(context, 22.5f);
        trackOffset = DensityUtil.dp2px(context, 5);
        trackHeight = DensityUtil.dp2px(context, 1);
        thumbRadius = DensityUtil.dp2px(context, 4f);
        textY = DensityUtil.dp2px(context, 3);
        touchRadius = DensityUtil.dp2px(context, 10);
    }

    /**
     * 获取值对应的坐标
     *
     * @param value 取值
     * @return 对应的坐标
     */
    private float valueToX(int value) {
        // Maps 0 to 100 onto trackWidth, offset by half a thumb so a thumb image stays inside the
        // view at both ends; for a 330 px view with a 33 px thumb, trackWidth is 297 and value 50
        // gives 148.5 + 16.5 = 165.
        return (trackWidth / 100 * value) + thumbWidth / 2;
    }

    /**
     * 由坐标位置，获取范围条对应的值
     *
     * @param x 坐标
     * @return 取值
     */
    private int xToValue(float x) {
        int result = 0;
        // Inverse of valueToX, clamped to 0..100 and truncated; with the same sizes, x = 165 gives
        // (165 - 16.5) / 297 * 100 = 50, and any x left of 16.5 gives 0.
        if ((x - thumbWidth / 2) / trackWidth * 100 < 0) {
            result = 0;
        } else if ((x - thumbWidth / 2) / trackWidth * 100 > 100) {
            result = 100;
        } else {
            result = (int) ((x - thumbWidth / 2) / trackWidth * 100);
        }
        return result;
    }

    /**
     * 该x坐标是否在滑块范围内
     *
     * @param thumbX 该滑块的x
     * @param touchX 手指触摸的x
     * @return 是否在允许的触控范围内
     */
    private boolean isTouchingThumb(float thumbX, float touchX) {
        // Strict bounds: a touch exactly touchRadius away does not count.
        return touchX < thumbX + touchRadius && touchX > thumbX - touchRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Thumb positions are recomputed from the values on each draw, and the touch handler uses
        // these cached positions for its hit tests.
        leftThumbX = valueToX(leftValue);
        rightThumbX = valueToX(rightValue);

        canvas.drawRect(new Rect((int) valueToX(0), (int) (trackY + trackOffset), (int) valueToX(100), (int) (trackY + trackOffset + trackHeight)), trackPaint);
        canvas.drawRect(new Rect((int) leftThumbX, (int) (trackY + trackOffset), (int) rightThumbX, (int) (trackY + trackOffset + trackHeight)), rangePaint);
        canvas.drawCircle(leftThumbX, trackY + trackOffset + trackHeight / 2, thumbRadius, rangePaint);
        canvas.drawCircle(rightThumbX, trackY + trackOffset + trackHeight / 2, thumbRadius, rangePaint);

//        绘制滑块
        canvas.drawBitmap(thumbBitmap, leftThumbX - thumbWidth / 2, 0, trackPaint);
        canvas.drawBitmap(thumbBitmap, rightThumbX - thumbWidth / 2, 0, trackPaint);

//        绘制文字
        canvas.drawText(leftValue + "K", leftThumbX, textY + textHeight / 2, textPaint);
        canvas.drawText(rightValue + "K", rightThumbX, textY + textHeight / 2, textPaint);

//        回调变量
        if (listener != null) {
            // Called on every draw, not only after a drag, so it also fires on the first layout
            // and on any other redraw.
            listener.onRangeChanged(leftValue, rightValue);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Leaves room for half a thumb at each end of the track.
        trackWidth = w - thumbWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both checks run, so when the thumbs are close enough both can be grabbed at
                // once.
                if (isTouchingThumb(leftThumbX, event.getX())) {
                    leftDragging = true;
                }
                if (isTouchingThumb(rightThumbX, event.getX())) {
                    rightDragging = true;
                }
                break;
            //其余动作（如手指离屏）结束拖动
            default:
                leftDragging = false;
                rightDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int newValue = xToValue(event.getX());
                if (leftDragging) {
                    // Keeps left in 1..right-1; out-of-range moves are ignored, not clamped, so
                    // the thumb stays where it last was.
                    if (newValue >= 1 && newValue <= rightValue - 1) {
                        leftValue = newValue;
                        invalidate();
                    }
                }

                if (rightDragging) {
                    // Right needs no upper check because xToValue already caps at 100.
                    if (newValue >= leftValue + 1) {
                        rightValue = newValue;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true for every event keeps the following MOVE and UP events coming to this
        // view.
        return true;
    }

    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public interface RangeChangeListener {
        void onRangeChanged(int min, int max);
    }
}
