/*
 * Payment method chooser: two payment layouts and a cancel entry are all wired to this dialog's
 * onClick, and the window is reset to x and y 0 with a dark transparent background.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.happy.R;

/**
 * des:支付方式选择弹窗
 */
public class DialogPaySelect extends Dialog implements View.OnClickListener {
    private Context mContext;
    public DialogPaySelect(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }


    void initView() {
        setContentView(R.layout.dialog_pay_select);
        LinearLayout ll_alipay =(LinearLayout) findViewById(R.id.id_layout_alipay);
        LinearLayout ll_wxpay = (LinearLayout) findViewById(R.id.id_layout_wxpay);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        ll_alipay.setOnClickListener(this);
        ll_wxpay.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams atr = new WindowManager.LayoutParams();
        atr.x = 0;//设置x坐标
        atr.y = 0;//设置y坐标
        window.setAttributes(atr);
        window.setBackgroundDrawableResource(R.color.screen_background_dark_transparent);
    }
    /**
     * The argument is not used; this simply calls show().
     */
    public void show(Context main_activity) {
        show();
    }

    @Override
    public void onClick(View view) {
        // Only tv_cancel has a case here, and it dismisses the dialog.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
