/*
 * Shows a fixed information popup centred over the anchor as soon as it is built, dimming the host
 * Activity window to alpha 0.6 until it closes. The constructor inflates the layout, shows the
 * window and then binds the close icon. Closing by the icon, an outside tap or the back key runs
 * the same dismiss handler, which restores alpha 1.0.
 */
package com.garvebex.life.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garvebex.life.R;

/**
 * 问号
 */

public class QuestionMarkPopup extends PopupWindow {
    private Context context;
    private View contentView;
    /**
     * Window actually displayed; this code never shows the PopupWindow this class extends.
     */
    private PopupWindow popup;

    private ImageView closeButton;

    public QuestionMarkPopup(Context context, View anchorView) {
        super(context);
        this.context = context;
        inflateView();
        // The context must be an Activity, because showPopup casts it to reach the window.
        showPopup(anchorView);
        bindClose();
    }

    private void bindClose(){
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the inner window, whose dismiss listener undoes the dimming.
                popup.dismiss();
            }
        });
    }

    private void showPopup(View anchorView) {
        popup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        // A background is required alongside outside-touchable for an outside tap to close the
        // window.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(layoutParams);
        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        popup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = ((Activity) context)
                        .getWindow().getAttributes();
                layoutParams.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(layoutParams);
            }
        });
    }

    private void inflateView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_pupopwindow_q_mark, null);
        closeButton = contentView.findViewById(R.id.iv_close);
    }
}
