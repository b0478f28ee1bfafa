package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.happy.R;

/**
 * Reward dialog that shows the title followed by "悦豆". tv_get and iv_close dismiss it.
 */
public class LoginGiftDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String title;
    private String desc;
    private int resId;

    public LoginGiftDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LoginGiftDialog(Context context, int themeResId) {
        super(context, themeResId);
        new LoginGiftDialog(context);
        initView();
    }


    public LoginGiftDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        new LoginGiftDialog(context);
        this.title = title;
        initView();
        // Only this constructor makes the dialog non-cancelable, so back cannot close it.
        setCancelable(false);
    }

    void initView() {
        this.setContentView(R.layout.dialog_login_gift);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_get = findViewById(R.id.tv_get);
        // With the one- or two-argument constructor the title is null, so only "悦豆" is shown.
        tv_title.setText((title == null ? "" : title) + "悦豆");

        iv_close.setOnClickListener(this);
        tv_get.setOnClickListener(this);
    }

    /**
     * The context argument is unused, so this behaves the same as show().
     */
    public void show(Context context) {

        show();
    }


    @Override
    public void onClick(View v) {
        // Clicks on tv_get or iv_close dismiss the dialog.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_get:
                this.dismiss();
                break;
        }
    }

}
