package com.garvebex.life.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * A notice with one button, built like MessageDialog. It cannot be dismissed by back or an outside
 * touch: the button is the only way on, and it runs the confirm listener after closing.
 */
public class TipDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final AlertDialog dialog;
    private OnConfirmListener confirmListener;

    private TipDialog(Activity activity, Builder builder) {
        dialog = new AlertDialog.Builder(activity).create();
        // An empty title shows no title bar.
        if (!TextUtils.isEmpty(builder.title)) {
            dialog.setTitle(builder.title);
        }
        dialog.setMessage(builder.content);
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, builder.confirmText, (d, which) -> {
            d.dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private String title;
        private String content;
        private String confirmText;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public TipDialog build(Activity activity) {
            return new TipDialog(activity, this);
        }
    }
}
