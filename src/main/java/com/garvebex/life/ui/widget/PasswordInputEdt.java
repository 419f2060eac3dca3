/*
 * Code-entry field that keeps its own buffer of typed characters and draws them one per rounded
 * box instead of showing the EditText text. onTextChanged moves each new input into the buffer up
 * to maxLength and empties the real field. onKeyDown removes the last buffered character on
 * delete. onDraw lays out maxLength boxes, draws the buffered characters centred in them and tells
 * the listener once the buffer is full. Sizes and colours come from styled attributes read once at
 * construction, and onMeasure derives the height from the width and maxLength when only an upper
 * bound is given.
 */
package com.garvebex.life.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.garvebex.life.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码输入框，将输入的字符逐个绘制在方框中
 */
public class PasswordInputEdt extends AppCompatEditText {
    /**
     * 数据
     */
    // 已输入的内容
    private String text = "";
    /* 每个方块的尺寸 ，单位是px*/
    private int boxSize;
    /* 每个方块的短边边距 ，单位是px*/
    private int boxMargin;
    /* 方块的圆角度 ，单位是px*/
    private int boxRadius;
    /* 边缘宽度 ，单位是px*/
    private int borderWidth;
    /* 方块边框颜色 ，绿色*/
    private int borderColor;
    /* 一共要输入的密码长度 */
    private int maxLength;
    /* 显示文字的大小 */
    private int textSize;
    /* 显示文字的颜色 */
    private int textColor;
    /* 边框画笔 */
    private Paint borderPaint;
    /* 符号画笔 */
    private Paint textPaint;
    // 用于测量文字的边界
    private Rect textBounds;
    // 算出每一个方框的位置
    private List<RectF> boxRects = new ArrayList<>();
    /**
     * 输入监听
     */
    private InputOverListener listener;

    /**
     * 在代码中创建控件时使用的构造方法
     *
     * @param context 控件所在的Context
     */
    public PasswordInputEdt(Context context) {
        super(context);
        // With no attribute set, every value takes its default from readAttributes.
        readAttributes(null, 0);
        initPaints();
    }

    /**
     * 从布局XML中创建控件时使用的构造方法
     *
     * @param context 控件所在的Context
     * @param attrs   XML标签中的属性
     */
    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
        initPaints();
    }

    /**
     * 从布局XML中创建控件并应用默认样式时使用的构造方法
     *
     * @param context  控件所在的Context
     * @param attrs    XML标签中的属性
     * @param defStyle 默认样式属性，可以为0
     */
    public PasswordInputEdt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
        initPaints();
    }

    /**
     * 从自定属性中提取属性值
     * 如果xml文件中没有属性，使用下面初始化的值
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Resolved through the theme so defStyle can supply values; the TypedArray is recycled
        // once all values are read.
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordInputEdt, defStyle, 0);
        // 如果未设置方框间隔尺寸，则默认为5dp
        boxMargin = a.getDimensionPixelSize(R.styleable.PasswordInputEdt_pwdBoxMargin,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        // 如果未设置方框圆角度，则默认为5dp
        boxRadius = a.getDimensionPixelSize(R.styleable.PasswordInputEdt_pwdBoxRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        // 如果未设置方框边缘，则默认为1dp
        borderWidth = a.getDimensionPixelSize(R.styleable.PasswordInputEdt_pwdBorderWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // 如果未设置方框尺寸，则默认为36dp
        boxSize = a.getDimensionPixelSize(R.styleable.PasswordInputEdt_pwdBoxSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
        // 如果未设置文字尺寸，则默认为18sp
        textSize = a.getDimensionPixelSize(R.styleable.PasswordInputEdt_pwdTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        // 如果未设置输入密码的长度，则默认为6位
        maxLength = a.getInt(R.styleable.PasswordInputEdt_pwdLength, 6);
        // 如果未设置文字的颜色，则默认为灰色
        textColor = a.getColor(R.styleable.PasswordInputEdt_pwdTextColor, 0xFF666666);
        // 如果未设置边框的颜色，则默认为绿色
        borderColor = a.getColor(R.styleable.PasswordInputEdt_pwdBorderColor, 0xFF44CE61);
        a.recycle();
    }

    /**
     * 初始化画笔相关信息
     */
    private void initPaints() {
        borderPaint = new Paint();
        textPaint = new Paint();
        textBounds = new Rect();

        // Removing the background, long click, selection and cursor leaves only the drawn boxes
        // visible and keeps the field's own editing controls from showing.
        setBackgroundDrawable(null);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCursorVisible(false);
        // 设置符号为实心
        textPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * 绘制边框和输入的字符
     *
     * @param canvas 用于绘图
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画方框
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        //设置颜色
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Keeps the keyboard numeric; it is reapplied on every draw.
        setInputType(InputType.TYPE_CLASS_NUMBER);

        int size = boxSize;
        // Rebuilt on every draw so the character positions below follow the current box size and
        // margin.
        boxRects.clear();

        for (int i = 0; i < maxLength; i++) {
            borderPaint.setColor(borderColor);
            RectF rect;


            // Box i starts at borderWidth + (boxSize + boxMargin) * i; with a 72 px box, 10 px
            // margin and 2 px border, box 1 spans 84 to 156 and every box spans 2 to 74
            // vertically.
            rect = new RectF(
                    borderWidth + (size + boxMargin) * i,
                    borderWidth,
                    borderWidth + size + (size + boxMargin) * i,
                    borderWidth + size
            );

            // 画方框
            canvas.drawRoundRect(rect, boxRadius, boxRadius, borderPaint);

            //保存方框位置以确定符号位置
            boxRects.add(rect);
        }
        // 画符号
        // The listener hears of the text when it is full.
        if (listener != null && text.length() == maxLength) {
            // Runs on every draw while the buffer is full, so the listener can be called more than
            // once for the same text.
            listener.onInputFinished(text);
        }
        // The buffer never grows past maxLength, so each index has a box.
        for (int i = 0; i < text.length(); i++) {
            // Bounds of the single character, used to centre it horizontally and to put its
            // baseline half its height below the box centre.
            textPaint.getTextBounds(text.substring(i, i + 1), 0, 1, textBounds);
            //算出每个方框的位置，在其中令符号位置居中
            canvas.drawText(text.substring(i, i + 1),
                    boxRects.get(i).left + (boxRects.get(i).right - boxRects.get(i).left) / 2 - textBounds.width() / 2,
                    boxRects.get(i).top + (boxRects.get(i).bottom - boxRects.get(i).top) / 2f + textBounds.height() / 2,
                    textPaint);
        }
    }

    /**
     * 响应该View是否被选中的事件
     *
     * @param focused               是否获得焦点
     * @param direction             焦点移动的方向
     * @param previouslyFocusedRect 之前获得焦点的区域
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        // Only delegates; focus does not change the drawing.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * 处理删除键，删除最后一个字符
     *
     * @param keyCode 按键码
     * @param event   按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:        // 删除键
                // Deleting from an empty buffer does nothing; the key is still passed to super
                // either way.
                if (text.length() != 0) {
                    text = text.substring(0, text.length() - 1);
                    invalidate();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化View的尺寸
     *
     * @param widthMeasureSpec  宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 从父布局中接收布局模式和大小
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        // The width is taken from the spec as given, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        switch (modeHeight) {
            // Only take up as much room as necessary.
            case MeasureSpec.AT_MOST:
                // With only an upper bound, the height is the width divided by the box count; 480
                // px wide with 6 boxes gives 80 px. maxLength must be positive here.
                height = width / maxLength;
                break;
            // Occupy all the available space
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            // Can be any size you want.
            case MeasureSpec.UNSPECIFIED:
                // 使用父布局给出的高度
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            default:
                // 使用父布局给出的高度
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
        }
        // 设置测量后的尺寸
        setMeasuredDimension(width, height);
    }

    // 将新输入的字符追加到内容中，并清空控件自身的文本
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // text is still null while the superclass constructor runs, because field initialisers run
        // after it returns, so early calls are ignored.
        if (this.text == null) {
            return;
        }
        // The field's own text is only a conduit. New characters are appended to this.text, then
        // the field is cleared. Only as many characters as still fit within maxLength are appended.
        // Once the buffer is full, further input is
        // dropped and the keyboard is hidden.
        if (this.text.length() < maxLength) {
            int room = maxLength - this.text.length();
            // For a buffer of 1234 with maxLength 6, typing 567 appends only 56, giving 123456.
            this.text += text.length() > room ? text.subSequence(0, room).toString() : text.toString();
        } else {
            hideKeyboard();
        }
        if (text.toString().length() != 0) {
            // Clearing calls this method again with empty text; that pass appends nothing and
            // skips this step, so the recursion stops.
            setText("");
        }
    }

    /**
     * 添加输入监听事件
     *
     * @param listener 监听器
     */
    public void setOnInputOverListener(InputOverListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTextColor(int color) {
        // Only changes the colour used for drawn characters; super is not called, so the field's
        // own text colour stays as it was.
        this.textColor = color;
    }

    /**
     * 定义输入完成的接口
     */
    public interface InputOverListener {
        /**
         * Receives the whole buffer once it holds maxLength characters.
         */
        void onInputFinished(String number);
    }
}
