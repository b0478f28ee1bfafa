package com.myapp.happy.util;

import android.content.Context;

/**
 * Converts dp to pixels with the screen's density, rounded to the nearest pixel.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
