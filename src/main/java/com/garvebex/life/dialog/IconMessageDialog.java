/*
 * Shows an animated loading image above a line of text, and ignores taps outside the dialog.
 */
package com.garvebex.life.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.util.FrescoImageLoader;

public class IconMessageDialog extends Dialog {


    private SimpleDraweeView iconView;
    private TextView textView;

    public IconMessageDialog(Context context) {
        this(context, R.style.MyFullscreenDialog_transparent);
    }

    public IconMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * The views are found here during construction, so setMessage works at any point after that,
     * even before show.
     */
    private void initView() {
        setContentView(R.layout.dialog_app_dialog);
        iconView = findViewById(R.id.icon);
        textView = findViewById(R.id.text);
        FrescoImageLoader.loadAnimatedResource(iconView, R.drawable.loading_gif);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the text under the animation, and can be called again while showing to update it.
     */
    public void setMessage(String text) {
        textView.setText(text);
    }
}
