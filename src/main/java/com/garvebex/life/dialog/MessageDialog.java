/*
 * Wraps an AndroidX AlertDialog with a message, a cancel button and a confirm button, all with
 * texts taken from the Builder. create builds the AlertDialog at once from the Builder's values,
 * so they must be set first. setListener may come later, because the confirm handler reads the
 * field when clicked.
 */
package com.garvebex.life.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class MessageDialog {

    private Activity activity;
    private Builder builder;
    private AlertDialog dialog;
    private ConfirmListener listener;

    private MessageDialog(Activity activity, Builder builder) {
        this.activity = activity;
        this.builder = builder;
        buildDialog();
    }

    private void buildDialog() {
        dialog = new AlertDialog.Builder(activity).create();
        // The Builder's title is shown as the dialog's message body, not as a title bar.
        dialog.setMessage(builder.title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, builder.cancelText, (dialog, which) -> dialog.dismiss());
        // Dismisses before calling the listener; the cancel button only dismisses.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, builder.confirmText, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void safeShow() {
        // Skips showing on a finishing activity, and skips showing twice.
        if (activity != null && !activity.isFinishing() && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public static class Builder {
        private String title;
        private String cancelText;
        private String confirmText;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public MessageDialog create(Activity activity) {
            return new MessageDialog(activity, this);
        }

    }
}
