/*
 * Wraps a letter side bar with a hint label. The bar reports touches to this view, which shows the
 * current letter during a touch and hides it on release. Each event is then forwarded to an
 * optional listener.
 */
package com.garvebex.life.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvebex.life.R;

public class IHintSideBar extends RelativeLayout implements ISideBar.LetterTouchListener {

    private ISideBar.LetterTouchListener listener;
    private TextView hintView;

    public IHintSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_hint_side_bar, this);
        initView();
    }

    private void initView() {
        ISideBar sideBar = findViewById(R.id.sideBar);
        hintView = findViewById(R.id.tv_hint);
        // Registers this view, so the inner bar's letter events reach onLetterChanged and
        // onTouchEnd.
        sideBar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void onTouchEnd() {
        hintView.setVisibility(GONE);
        if (this.listener != null) {
            this.listener.onTouchEnd();
        }
    }

    @Override
    public void onLetterChanged(String letter) {
        this.hintView.setText(letter);
        this.hintView.setVisibility(VISIBLE);
        if (this.listener != null) {
            this.listener.onLetterChanged(letter);
        }
    }

    /**
     * Null is allowed; events then only update the hint label.
     */
    public void setOnChooseLetterChangedListener(ISideBar.LetterTouchListener listener) {
        this.listener = listener;
    }
}
