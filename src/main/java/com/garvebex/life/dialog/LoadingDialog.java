/*
 * Shows the loading_gif animation in the view_loading layout with whatever theme the caller
 * passes. It has no text, listener or show guard of its own.
 */
package com.garvebex.life.dialog;

import android.app.Dialog;
import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.util.FrescoImageLoader;

public class LoadingDialog extends Dialog {

    private SimpleDraweeView loadingView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.view_loading);
        loadingView = findViewById(R.id.dialog_loading);
        FrescoImageLoader.loadAnimatedResource(loadingView, R.drawable.loading_gif);
    }
}
