/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.garvebex.life.util;

import android.widget.Toast;

import com.garvebex.life.ui.base.App;

public class ToastUtils {

    public static void showToastIfEnabled(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
