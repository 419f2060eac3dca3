/*
 * Converts between dp, sp and pixels with the display metrics of the context's resources, and
 * reads the screen width in pixels.
 */
package com.garvebex.life.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // The int cast drops the fraction, so 10dp at density 2.75 gives 27.5px and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int pxToDp(Context context, float px) {
        // At density 2.75, 100px gives 36.36 and returns 36.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
