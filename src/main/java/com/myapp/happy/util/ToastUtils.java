package com.myapp.happy.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown through the given context.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
