/*
 * Full-size error overlay that inflates view_exception into itself, starts hidden, and lets
 * callers set the message text. Tapping the back area finishes the hosting activity.
 */
package com.garvebex.life.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.life.R;

@SuppressLint("InflateParams")
public class IException extends LinearLayout {

    TextView messageView;
    LinearLayout contentView;
    private Activity activity;
    private LinearLayout backView;

    public IException(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires an Activity context, such as inflation from an activity layout; any
        // other context throws ClassCastException here.
        activity = (Activity) context;
        initView();
        bindListeners();
    }

    public IException(Context context) {
        super(context);
    }

    private void bindListeners() {
        backView.setOnClickListener(v -> activity.finish());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_exception, null);
        contentView = view.findViewById(R.id.content);
        backView = view.findViewById(R.id.back);
        messageView = view.findViewById(R.id.message);
        // Match-parent params make the inflated layout fill this view, since it was inflated
        // without a parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(view);
        setVisibility(GONE);
        // Returning true consumes every touch on the content area, so touches never reach views
        // underneath the overlay.
        contentView.setOnTouchListener((v, event) -> true);
    }


    public void setMessage(String message) {
        messageView.setText(message);
    }
}
