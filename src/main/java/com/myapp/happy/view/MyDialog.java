package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;

import com.myapp.happy.R;

/**
 * 加载中对话框。A spinner that the back key closes but a touch outside does not.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builds a new dialog each time; the caller shows it.
     */
    public static MyDialog showDialog(Context context) {
        return new MyDialog(context, R.style.Dialog);
    }
}
