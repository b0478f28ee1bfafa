/*
 * Shows a menu of publish choices in a dialog whose window is placed at offset 0,0 over a dark
 * transparent background. Both constructors run initView, which inflates the layout and routes the
 * close icon and the five option rows to this dialog's own onClick. Each option row starts a
 * different publish screen through the context given at construction and then dismisses the
 * dialog, while the close icon only dismisses it.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.myapp.happy.R;
import com.myapp.happy.activity.PublishBookActivity;
import com.myapp.happy.activity.PublishDongTaiActivity;
import com.myapp.happy.activity.PublishGoldenSentenceActivity;
import com.myapp.happy.activity.PublishTouXiangActivity;
import com.myapp.happy.activity.PublishWenAnActivity;
import com.myapp.happy.bean.ReportReasonBean;
import com.myapp.happy.listener.OnJuBaoListener;

import java.util.List;

public class DialogPublish extends Dialog implements View.OnClickListener {
    private Context mContext;
    private List<ReportReasonBean.ReportBean> list;
    private OnJuBaoListener onClickListener;
    private EditText etContent;

    public DialogPublish(Context context, List<ReportReasonBean.ReportBean> list, OnJuBaoListener onClickListener) {
        super(context);
        mContext = context;
        this.list = list;
        this.onClickListener = onClickListener;
        initView();
    }

    public DialogPublish(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    void initView() {
        setContentView(R.layout.dialog_publish);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        LinearLayout llDongtai = (LinearLayout) findViewById(R.id.ll_dongtai);
        LinearLayout llWenan = (LinearLayout) findViewById(R.id.ll_wenan);
        LinearLayout llTouxiang = (LinearLayout) findViewById(R.id.ll_touxiang);
        LinearLayout llBook = (LinearLayout) findViewById(R.id.ll_book);
        LinearLayout llGoldenSentence = (LinearLayout) findViewById(R.id.ll_golden_sentence);


        ivClose.setOnClickListener(this);
        llDongtai.setOnClickListener(this);
        llWenan.setOnClickListener(this);
        llTouxiang.setOnClickListener(this);
        llBook.setOnClickListener(this);
        llGoldenSentence.setOnClickListener(this);


        // A new LayoutParams object replaces the window's current attributes as a whole instead of
        // editing them, so every setting other than x and y comes from the LayoutParams defaults.
        Window window = this.getWindow();
        /***设置dialog显示的位置***/
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        // The window background is swapped for a dark transparent color resource, so the area
        // around the layout shows as a dimmed overlay.
        window.setBackgroundDrawableResource(R.color.screen_background_dark_transparent);

    }


    @Override
    public void onClick(View view) {
        // Any clicked view whose id matches none of these cases falls through and leaves the
        // dialog open.
        switch (view.getId()) {
            case R.id.ll_book:
                //图书发布
                Intent llBookin = new Intent(mContext, PublishBookActivity.class);
                // The intent carries no extras or flags, so the publish screen starts with no data
                // from this dialog and the launch goes through whatever context was passed to the
                // constructor.
                mContext.startActivity(llBookin);
                // The dialog is dismissed only after the launch call, so it does not remain
                // showing over the publish screen when the user comes back.
                dismiss();
                break;
            case R.id.ll_dongtai:
                //动态发布
                Intent llDongtaiin = new Intent(mContext, PublishDongTaiActivity.class);
                mContext.startActivity(llDongtaiin);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_golden_sentence:
                //金句发布
                Intent llsentencein = new Intent(mContext, PublishGoldenSentenceActivity.class);
                mContext.startActivity(llsentencein);
                dismiss();
                break;
            case R.id.ll_touxiang:
                //头像发布
                Intent llTouxiangin = new Intent(mContext, PublishTouXiangActivity.class);
                mContext.startActivity(llTouxiangin);
                dismiss();
                break;
            case R.id.ll_wenan:
                //文案发布
                Intent llNewsin = new Intent(mContext, PublishWenAnActivity.class);
                mContext.startActivity(llNewsin);
                dismiss();
                break;
        }

    }
}
