/*
 * Bottom-anchored, full-width dialog offering set-as-cover, delete and cancel for the item at a
 * given index. A caller opens it with showWithSet or showWithoutSet, which record the index and
 * whether the set option was visible. A tap on set or delete passes both to CoverActionListener
 * and then dismisses; cancel only dismisses.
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

public class CoverPickerDialog extends Dialog {
    private Activity activity;
    private TextView deleteView;
    private boolean showSet = false;
    private CoverActionListener actionListener;
    private TextView setView;
    private TextView cancelView;
    /**
     * Index passed back to the listener; it is replaced only by a show call that gets past its
     * guard.
     */
    private int coverIndex = 0;

    public interface CoverActionListener {
        void onSet(int coverIndex, boolean showSet);
        void onDelete(int coverIndex, boolean showSet);
    }

    public CoverPickerDialog(Activity host) {
        this(host, R.style.MyFullscreenDialog_transparent);
    }

    public CoverPickerDialog(Activity host, int theme) {
        super(host, theme);
        activity = host;
        initView();
    }

    /**
     * A null listener is tolerated: set and delete still dismiss the dialog, just without a
     * callback.
     */
    private void bindActions() {
        cancelView.setOnClickListener(view -> dismiss());
        deleteView.setOnClickListener(view -> {
            if (null != actionListener)
                actionListener.onDelete(coverIndex, showSet);
            dismiss();
        });
        setView.setOnClickListener(view -> {
            if (null != actionListener)
                actionListener.onSet(coverIndex, showSet);
            dismiss();
        });
    }

    /**
     * Window attributes are applied first; bindActions runs last because it needs the three
     * TextViews found above.
     */
    private void initView() {
        setContentView(R.layout.view_pupopwindow_set_cover);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(layoutParams);
        }
        deleteView = findViewById(R.id.delete);
        setView = findViewById(R.id.set);
        cancelView = findViewById(R.id.cancel);

        bindActions();
    }

    /**
     * Skips the call when the host is null or finishing, or when the dialog is already visible, so
     * a second call while open keeps the first index and flag.
     */
    public void showWithoutSet(int pos) {
        if (null == activity || activity.isFinishing() || isShowing())
            return;
        this.coverIndex = pos;
        showSet = false;
        setView.setVisibility(View.GONE);
        show();
    }

    public void setActionListener(CoverActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void showWithSet(int pos) {
        if (null == activity || activity.isFinishing() || isShowing())
            return;
        this.coverIndex = pos;
        showSet = true;
        setView.setVisibility(View.VISIBLE);
        show();
    }
}
