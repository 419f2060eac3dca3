/*
 * Bottom-anchored, full-width dialog offering take, choose, delete and cancel for the picture at a
 * given position. showWithDelete and showWithoutDelete record the position and whether delete was
 * offered, then show the dialog. Take and choose report both values to PictureActionListener,
 * delete reports only the position, and each of these three dismisses afterwards; cancel just
 * dismisses.
 */
package com.garvebex.life.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvebex.life.R;

public class PicturePickerDialog extends Dialog {
    private Activity activity;
    private TextView deleteView;
    private TextView takeView;
    private boolean deletable = false;
    private TextView choseView;
    private TextView cancelView;
    private PictureActionListener actionListener;
    /**
     * Position handed back to the listener; it is replaced only by a show call that passes its
     * guard.
     */
    private int position = 0;

    public interface PictureActionListener {
        void onChoose(int position, boolean deletable);
        void onDelete(int position);
        void onTake(int position, boolean deletable);
    }

    public PicturePickerDialog(Activity host) {
        this(host, R.style.MyFullscreenDialog_transparent);
    }

    public PicturePickerDialog(Activity host, int theme) {
        super(host, theme);
        activity = host;
        initView();
    }

    /**
     * With no listener set, every action still dismisses the dialog, just without a callback.
     */
    private void bindActions() {
        cancelView.setOnClickListener(view -> dismiss());
        deleteView.setOnClickListener(view -> {
            if (null != actionListener)
                actionListener.onDelete(position);
            dismiss();
        });
        takeView.setOnClickListener(view -> {
            if (null != actionListener)
                actionListener.onTake(position, deletable);
            dismiss();
        });
        choseView.setOnClickListener(view -> {
            if (null != actionListener)
                actionListener.onChoose(position, deletable);
            dismiss();
        });
    }

    /**
     * Views are looked up after setContentView and before bindActions, which needs all four of
     * them.
     */
    private void initView() {
        setContentView(R.layout.view_pupopwindow_chose_picture);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(layoutParams);
        }
        deleteView = findViewById(R.id.delete);
        takeView = findViewById(R.id.take);
        choseView = findViewById(R.id.chose);
        cancelView = findViewById(R.id.cancel);

        bindActions();
    }

    /**
     * Replaces the take option's text with the fixed label 拍摄; usable any time after construction,
     * since the constructor already ran initView.
     */
    public void setTakeLabel() {
        takeView.setText("拍摄");
    }

    public void showWithoutDelete(int pos) {
        // Returns without change if the host is null or finishing or the dialog is already
        // showing; otherwise hides delete and marks the position as not deletable.
        if (null == activity || activity.isFinishing() || isShowing())
            return;
        this.position = pos;
        deletable = false;
        deleteView.setVisibility(View.GONE);
        show();
    }

    public void setActionListener(PictureActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void showWithDelete(int pos) {
        if (null == activity || activity.isFinishing() || isShowing())
            return;
        this.position = pos;
        deletable = true;
        deleteView.setVisibility(View.VISIBLE);
        show();
    }
}
