/*
 * Shows a share sheet with five targets: WeChat, friends, QQ, QQ Zone and Weibo. A tap on WeChat,
 * friends, QQ or Weibo only closes the sheet, and a tap on QQ Zone leaves it open. The shown code
 * makes no sharing call. The window is given a transparent background so that only the sheet's
 * layout is drawn.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.myapp.happy.R;

public class DialogShare extends Dialog implements View.OnClickListener {
    private Context mContext;

    public DialogShare(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    void initView() {
        setContentView(R.layout.dialog_share);
        LinearLayout llShareWeixin = (LinearLayout) findViewById(R.id.id_layout_share_weixin);
        LinearLayout llShareFriend = (LinearLayout) findViewById(R.id.id_layout_share_friend);
        LinearLayout llShareQq = (LinearLayout) findViewById(R.id.id_layout_share_qq);
        LinearLayout llShareQqZone = (LinearLayout) findViewById(R.id.id_layout_share_qq_zone);
        LinearLayout llShareWeibo = (LinearLayout) findViewById(R.id.id_layout_share_weibo);

        llShareWeixin.setOnClickListener(this);
        llShareFriend.setOnClickListener(this);
        llShareQq.setOnClickListener(this);
        llShareQqZone.setOnClickListener(this);
        llShareWeibo.setOnClickListener(this);

        Window window = getWindow();
        // A fresh LayoutParams with zero offsets replaces the window's attributes before the
        // transparent background is set.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.screen_background_dark_transparent);
    }

    /**
     * The context argument is not used; this behaves exactly like show().
     */
    public void show(Context context) {
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_layout_share_friend:
                dismiss();
                break;
            case R.id.id_layout_share_qq:
                dismiss();
                break;
            // The only target with no dismiss, so the sheet stays on screen after this tap.
            case R.id.id_layout_share_qq_zone:
                break;
            case R.id.id_layout_share_weibo:
                dismiss();
                break;
            case R.id.id_layout_share_weixin:
                dismiss();
                break;
            default:
                break;
        }
    }
}
