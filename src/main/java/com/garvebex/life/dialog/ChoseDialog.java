/*
 * Presents a confirm/cancel sheet anchored to the bottom, with a confirm label supplied by the
 * caller. The constructor sizes the window to full width and content height, then binds both
 * buttons. Cancel only dismisses; confirm calls the ConfirmListener, if set, and then dismisses.
 */
package com.garvebex.life.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvebex.life.R;

@SuppressLint("InflateParams")
public class ChoseDialog extends Dialog {

    private Activity activity;
    private ConfirmListener confirmListener;
    private TextView confirmView;
    private TextView cancelView;

    public ChoseDialog(Activity context, String confirmText) {
        this(context, R.style.MyFullscreenDialog_transparent, confirmText);
    }

    public ChoseDialog(Activity context, int themeResId, String confirmText) {
        super(context, themeResId);
        this.activity = context;
        setContentView(R.layout.view_dialog_chose);
        // The window may be absent, hence the check. When it is present, its attributes are edited
        // and written back so that the width and bottom gravity take effect.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
        }
        confirmView = findViewById(R.id.gode);
        confirmView.setText(confirmText);
        cancelView = findViewById(R.id.cancel);
        bindListeners();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
    }

    /**
     * Does nothing when the activity is finishing or the dialog is already showing.
     */
    public void safeShow() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
