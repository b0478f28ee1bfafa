/*
 * A reusable confirm/cancel dialog whose title, message, message gravity, button texts and button
 * visibility are changed through setters. Its message area can be swapped for a progress bar. All
 * views are found once in the constructor, and the setters change them directly. show(left, right)
 * attaches the button listeners after showing. onCreate makes the dialog non-cancelable, so a
 * listener must dismiss it.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.happy.R;

/**
 * 自定义带确定，取消的dialog
 *
 */
public class DialogSureCancel extends Dialog {

    private TextView tvTitle;
    private TextView tvMessage;

    private Button btnSure;// 左边
    private Button btnCancel;// 右边
    private LinearLayout rLayout;
    private LinearLayout layoutProgress;
    /**
     * Found in the layout by id, like the other views, and never reassigned.
     */
    private final MyProgressBar mProgressBar;

    public DialogSureCancel(final Context context) {
        super(context, R.style.centerDialogTheme);
        setContentView(R.layout.dialog_sure_cancel);

        tvTitle = findViewById(R.id.id_tv_title);
        tvMessage = findViewById(R.id.id_tv_message);

        btnSure = findViewById(R.id.btn_left);
        btnCancel = findViewById(R.id.btn_right);
        rLayout = findViewById(R.id.id_rlayout_message);
        layoutProgress = findViewById(R.id.id_layout_progress);
        mProgressBar = findViewById(R.id.progressBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 点击Dialog外部不消失
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void settile(String childName) {
        tvTitle.setText(childName);
    }

    public void setMsg(String msg) {
        tvMessage.setText(msg);
    }

    /**
     * Same effect as setMsgCenter(false).
     */
    public void setMsgGravity() {
        tvMessage.setGravity(Gravity.LEFT);
    }

    public void show(View.OnClickListener leftClick,
                     View.OnClickListener rightClick) {
        super.show();
        btnSure.setOnClickListener(leftClick);
        btnCancel.setOnClickListener(rightClick);
    }

    public void setMsgCenter(boolean f) {
        if (f) {
            // Centers the message both horizontally and vertically; false aligns it left.
            tvMessage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        } else {
            tvMessage.setGravity(Gravity.LEFT);
        }
    }

    public void setLeftBtn(String left) {
        btnSure.setText(left);
    }

    public void setRightBtn(String right) {
        btnCancel.setText(right);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button frees its space for the other one.
     */
    public void setLeftVisible(boolean isVisible) {
        if (isVisible) {
            btnSure.setVisibility(View.VISIBLE);
        } else {
            btnSure.setVisibility(View.GONE);
        }
    }

    public void setRightVisible(boolean isVisible) {
        if (isVisible) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the bar to 0 on every call, whether it is shown or hidden, so it always starts empty.
     * After the call, exactly one of the message area and the progress area is visible.
     */
    public void setProgressBarVisible(boolean isVisible) {
        mProgressBar.setProgress(0);
        if (isVisible) {
            rLayout.setVisibility(View.GONE);
            layoutProgress.setVisibility(View.VISIBLE);
        } else {
            layoutProgress.setVisibility(View.GONE);
            rLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates only the bar. Call setProgressBarVisible(true) first so the bar is on screen.
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }
}
