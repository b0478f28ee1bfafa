/*
 * Both methods divide pixels by display density, using 1 when density is not positive.
 */
package com.myapp.happy.util;

import android.content.Context;

/**
 * Screen sizes in dp, for ad slot sizes.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        float width = context.getResources().getDisplayMetrics().widthPixels;
        return width / (scale <= 0 ? 1 : scale);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This rounds to the nearest whole dp: 47 px at density 3 is 15.67, and adding 0.5
        // truncates to 16.
        return (int) (pxValue / (scale <= 0 ? 1 : scale) + 0.5f);
    }
}
