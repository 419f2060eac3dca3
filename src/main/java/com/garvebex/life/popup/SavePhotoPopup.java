package com.garvebex.life.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvebex.life.R;

/**
 * The save prompt of a long-pressed chat picture: 保存到手机相册 and 取消 at the bottom of the
 * screen, shown as soon as it is made. Saving closes it after telling the save listener.
 */
public class SavePhotoPopup {

    public interface OnSaveClickListener {
        void onSaveClick();
    }

    private final Activity activity;
    private final PopupWindow popupWindow;
    private OnSaveClickListener saveListener;

    public SavePhotoPopup(Activity activity, View anchorView) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_dialog_chose, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView saveView = contentView.findViewById(R.id.gode);
        saveView.setText("保存到手机相册");
        saveView.setOnClickListener(v -> {
            if (saveListener != null) {
                saveListener.onSaveClick();
            }
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The screen behind is dimmed while the prompt shows.
        setWindowAlpha(0.6f);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void setSaveListener(OnSaveClickListener listener) {
        this.saveListener = listener;
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
