package com.myapp.happy.util;

import android.content.Context;

/**
 * The colour theme chosen for the app, stored as a code: 1 is the default pink, 2 to 8 are the
 * colours MyApplication maps to colour names.
 */
public class ThemeHelper {

    private static final String CURRENT_THEME = "theme_current";
    private static final int THEME_DEFAULT = 1;

    public static int getTheme(Context context) {
        return (int) SPUtils.get(context, CURRENT_THEME, THEME_DEFAULT);
    }
}
