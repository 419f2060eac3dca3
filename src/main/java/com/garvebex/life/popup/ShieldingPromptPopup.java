/*
 * Inflates the prompt into a full-width PopupWindow, dims the activity window to alpha 0.6 and
 * shows the popup. The dismiss listener restores alpha 1 however the popup closes. The object
 * keeps only the activity, which it needs for the alpha changes.
 */
package com.garvebex.life.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garvebex.life.R;

/**
 * Explains shielding on the shielded-companies screen: shown in the middle of the dimmed screen
 * as soon as it is made, closed by 知道了 or a touch outside.
 */
public class ShieldingPromptPopup {

    private final Activity activity;

    public ShieldingPromptPopup(Activity activity, View anchorView) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_pupopwindow_shielding_prompt, null);
        // A local is enough, because the click and dismiss lambdas capture it.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The background is set along with outside-touchable so that a touch outside closes the
        // window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_shielding_prompt_close).setOnClickListener(v -> popupWindow.dismiss());
        // The dimming happens before showing, and the listener added next undoes it on every
        // dismissal.
        setWindowAlpha(0.6f);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    private void setWindowAlpha(float alpha) {
        // The alpha applies to the activity's own window, so the screen behind fades while the
        // popup, which is in its own window, does not.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
