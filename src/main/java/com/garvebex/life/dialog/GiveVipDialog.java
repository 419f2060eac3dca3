/*
 * Shows a fixed notice whose ok button only dismisses it; safeShow skips showing when the owning
 * activity is finishing or the dialog is already up.
 */
package com.garvebex.life.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.garvebex.life.R;

public class GiveVipDialog extends Dialog {

    private Activity activity;

    public GiveVipDialog(Activity context) {
        this(context, R.style.MyFullscreenDialog_transparent);
    }

    private GiveVipDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
        setContentView(R.layout.dialog_give_vip);
        TextView okView = findViewById(R.id.ok);
        okView.setOnClickListener(v -> dismiss());
    }

    public void safeShow() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }

}
