package com.garvebex.life.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user for an invite code (not the spinner of dialog.InviteCodeDialog). 确定 hands the
 * trimmed code to the confirm listener and leaves the dialog open, so the caller closes it only
 * when the code was accepted; 取消 closes it.
 */
public class InviteCodeDialog {

    public interface OnConfirmListener {
        void onConfirm(String inviteCode);
    }

    private final Activity activity;
    private final AlertDialog dialog;
    private final EditText codeInput;
    private OnConfirmListener confirmListener;

    public InviteCodeDialog(Activity activity) {
        this.activity = activity;
        codeInput = new EditText(activity);
        codeInput.setHint("请输入邀请码");
        codeInput.setSingleLine(true);
        codeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog = new AlertDialog.Builder(activity)
                .setTitle("填写邀请码")
                .setView(codeInput)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // Set once shown, because the builder's button listener would always close the dialog.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm(codeInput.getText().toString().trim());
            }
        }));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void showDialog() {
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
