/*
 * Asks the user either to become a VIP or to spend coins, showing a message and a hint from the
 * Builder. create passes the Builder into the constructor, where initView copies its texts into
 * the views at once, so both setters must run before create. The VIP button opens MyVipActivity
 * when the host is alive, and the coin button reports to the UseCoinListener. Every button closes
 * the dialog.
 */
package com.garvebex.life.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garvebex.life.R;
import com.garvebex.life.ui.mine.enterprise.ui.MyVipActivity;

public class UseCoinDialog extends Dialog {

    private Builder builder;
    private Activity activity;
    private UseCoinListener listener;
    private TextView messageView;
    private TextView hintView;
    private TextView beVipView;
    private TextView useCoinView;
    private TextView cancelView;

    private UseCoinDialog(Activity context, Builder builder) {
        this(context, R.style.MyFullscreenDialog_transparent, builder);
    }

    private UseCoinDialog(Activity context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.activity = context;
        this.builder = builder;
        initView();
        bindListeners();
    }

    private void bindListeners() {
        // The activity check keeps a finishing host from starting a new screen; the dialog is
        // dismissed either way.
        beVipView.setOnClickListener(v -> {
            if (activity != null && !activity.isFinishing()) {
                activity.startActivity(new Intent(activity, MyVipActivity.class));
            }
            dismiss();
        });
        // Dismisses before notifying, and skips the callback when no listener was set.
        useCoinView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onUseCoin();
            }
        });
        cancelView.setOnClickListener(v -> dismiss());
    }

    private void initView() {
        setContentView(R.layout.dialog_use_coin);
        beVipView = findViewById(R.id.beVip);
        useCoinView = findViewById(R.id.useCoin);
        cancelView = findViewById(R.id.cancel);
        messageView = findViewById(R.id.message);
        hintView = findViewById(R.id.hint);
        messageView.setText(builder.message);
        hintView.setText(builder.hint);
    }

    /**
     * Will not show on a finishing activity or when the dialog is already visible.
     */
    public void safeShow() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public void setListener(UseCoinListener listener) {
        this.listener = listener;
    }

    public interface UseCoinListener {
        void onUseCoin();
    }

    public static class Builder {
        private String message;
        private String hint;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public UseCoinDialog create(Activity activity) {
            return new UseCoinDialog(activity, this);
        }

    }

}
