/*
 * Vertical index bar of '#' and A to Z that maps a finger's y position to a letter and reports it.
 * dispatchTouchEvent computes the letter and notifies the listener on down and move, and signals
 * the end on up or cancel. onDraw spreads the letters in equal slots and paints a white background
 * while touching is set.
 */
package com.garvebex.life.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ISideBar extends View {
    public static String[] LETTERS = new String[]{"#", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};
    private Paint paint = new Paint();
    private boolean touching;
    private LetterTouchListener listener;

    public ISideBar(Context context) {
        this(context, null);
    }

    public ISideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ISideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        //看得出是对y坐标求了一个letter
        int letter = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (listener != null) listener.onTouchEnd();
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Touches below the last slot give an index of 27 or more and are skipped.
                if (letter > -1 && letter < LETTERS.length) {
                    //回调当前触摸的字母
                    if (listener != null) listener.onLetterChanged(LETTERS[letter]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (letter > -1 && letter < LETTERS.length) {
                    // Reported on every move event, even if the letter has not changed.
                    if (listener != null) listener.onLetterChanged(LETTERS[letter]);
                }
                break;
        }
        // Events are consumed here without calling super, so onTouchEvent below is not reached
        // through this path.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (touching) {
            canvas.drawColor(Color.parseColor("#ffffff"));
        }
        //获取控件的高和宽
        int height = getHeight();
        int width = getWidth();
        //每个字母所占的高度
        int eachLettersH = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.parseColor("#c19f6d"));
            paint.setAntiAlias(true);
            paint.setTextSize(30);

            //在画布上的x坐标
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i, so each letter is drawn inside its own
            // slot.
            canvas.drawText(LETTERS[i], xPos, eachLettersH * i + eachLettersH, paint);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(LetterTouchListener letterTouchListener) {
        this.listener = letterTouchListener;
    }

    public interface LetterTouchListener {
        void onLetterChanged(String letter);

        void onTouchEnd();
    }
}
