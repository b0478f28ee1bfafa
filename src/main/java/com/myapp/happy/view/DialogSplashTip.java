/*
 * Shows the startup notice that the user must answer before continuing. It cannot be closed by the
 * back key or by an outside touch, so only the listeners passed to show(sure, cancel) decide what
 * happens next. The message area is fixed at one third of the screen height and scrolls inside
 * that space. Two links open WebViewActivity with a title and a page address. Callers construct
 * the dialog with a context that can start activities, set its text, and then call show with both
 * listeners.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.myapp.happy.R;
import com.myapp.happy.activity.WebViewActivity;

public class DialogSplashTip extends Dialog {
    private TextView tvMessage;
    private Button btnSure;
    private Button btnCancel;
    private TextView tvService;
    private TextView tvAbout;

    public DialogSplashTip(final Context context) {
        super(context, R.style.centerDialogTheme);
        setContentView(R.layout.dialog_splash_tip);
        int hight = ScreenUtils.getScreenHeight();
        btnSure = (Button) findViewById(R.id.btn_left);
        btnCancel = (Button) findViewById(R.id.btn_right);
        tvMessage = (TextView) findViewById(R.id.id_tv_message);

        // Height is a third of the screen in pixels; for example, a 2340 px screen gives 780 px.
        // The margins of 30, 20 and 30 dp are converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hight / 3);
        params.setMargins(SizeUtils.dp2px(30), SizeUtils.dp2px(20), SizeUtils.dp2px(30), 0);
        tvMessage.setLayoutParams(params);

        tvService = findViewById(R.id.id_tv_service);
        tvAbout = findViewById(R.id.id_tv_about);
        // Lets long text scroll inside the fixed height instead of being cut off.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());

        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the in-app web view with the title and url extras; context.startActivity
                // is called on the constructor's context.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://www.sample.example/apph5/user.html");
                context.startActivity(intent);
            }
        });
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://www.sample.example/apph5/about.html");
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor an outside touch closes it; only code in the button listeners
        // can.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * super.show() runs before the listeners are attached, and each call replaces them.
     */
    public void show(View.OnClickListener sure, View.OnClickListener cancelP) {
        super.show();
        btnSure.setOnClickListener(sure);
        btnCancel.setOnClickListener(cancelP);
    }

}
