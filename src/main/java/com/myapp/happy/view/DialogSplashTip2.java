/*
 * Shows a centered dialog that cannot be cancelled, with a scrolling message and two link texts,
 * each opening WebViewActivity with a fixed title and page address. The constructor inflates the
 * layout, looks up the views, resets the message margins and wires the two links. onCreate later
 * turns off cancelling. The two buttons get listeners only in show(left, right), so a dialog
 * opened with plain show() has buttons that do nothing.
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

public class DialogSplashTip2 extends Dialog {

    private TextView tvMessage;
    private TextView tvService;
    private TextView tvAbout;

    private Button btnSure;// 左边
    private Button btnCancel;// 右边

    public DialogSplashTip2(final Context context) {
        super(context, R.style.centerDialogTheme);
        setContentView(R.layout.dialog_splash_tip2);
        ScreenUtils.getScreenHeight();

        btnSure = findViewById(R.id.btn_left);
        btnCancel = findViewById(R.id.btn_right);
        tvMessage = findViewById(R.id.id_tv_message);

        // The message fills the width and wraps its height, with 30dp side margins, a 20dp top
        // margin and no bottom margin. dp2px converts these to pixels for the screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(SizeUtils.dp2px(30), SizeUtils.dp2px(20), SizeUtils.dp2px(30), 0);
        tvMessage.setLayoutParams(lp);

        tvService = findViewById(R.id.id_tv_service);
        tvAbout = findViewById(R.id.id_tv_about);
        // ScrollingMovementMethod lets a long message scroll inside the view's own bounds.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the page from the constructor's context and passes the title and page
                // address under the keys "title" and "url".
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://www.app-site.example/apph5/user.html");
                context.startActivity(intent);
            }
        });
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://www.app-site.example/apph5/about.html");
                context.startActivity(intent);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 点击Dialog外部不消失
        setCanceledOnTouchOutside(false);
        // setCancelable(false) also blocks the back key, so the dialog closes only when code
        // dismisses it.
        setCancelable(false);
    }

    /**
     * Shows the dialog first, then attaches the listeners. The dialog never dismisses itself, so
     * the listeners must do that.
     */
    public void show(View.OnClickListener leftClick,
                     View.OnClickListener rightClick) {
        super.show();
        btnSure.setOnClickListener(leftClick);
        btnCancel.setOnClickListener(rightClick);
    }

}
