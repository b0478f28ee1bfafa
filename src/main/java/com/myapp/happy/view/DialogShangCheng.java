/*
 * Shows a centered confirm dialog for a shop purchase that can also collect a recipient name,
 * phone and address, and can switch to a progress view. Callers set the title, message and
 * buttons, optionally call setNeedAddress(true), and then call show(sure, cancel). The left button
 * then checks the fields and calls OnShopListener.onShop. The dialog never closes itself, so the
 * callers' listeners must dismiss it.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.listener.OnShopListener;

public class DialogShangCheng extends Dialog {
    private TextView tvTitle;
    private TextView tvMessage;
    private final EditText etName;
    private final EditText etPhone;
    private final EditText etAddress;
    private Button btnSure;
    private Button btnCancel;
    private LinearLayout rLayout;
    private LinearLayout layoutProgress;
    private final MyProgressBar mProgressBar;
    /**
     * Decides at click time whether the left button requires and passes the three fields, or
     * passes empty strings.
     */
    private boolean needAddress = false;

    public DialogShangCheng(Context context) {
        super(context, R.style.centerDialogTheme);
        setContentView(R.layout.dialog_shang_cheng);
        tvTitle = (TextView) findViewById(R.id.id_tv_title);
        tvMessage = (TextView) findViewById(R.id.id_tv_message);

        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etAddress = findViewById(R.id.et_address);
        btnSure = (Button) findViewById(R.id.btn_left);
        btnCancel = (Button) findViewById(R.id.btn_right);

        rLayout = (LinearLayout) findViewById(R.id.id_rlayout_message);
        layoutProgress = (LinearLayout) findViewById(R.id.id_layout_progress);
        mProgressBar = (MyProgressBar) findViewById(R.id.progressBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so a touch outside is ignored while the back key still
        // cancels.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * @Description 设置标题
     */
    public void settile(String title) {
        tvTitle.setText(title);
    }

    /**
     * Only true changes visibility; false updates the flag but leaves the fields as they are.
     */
    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        if (needAddress) {
            etName.setVisibility(View.VISIBLE);
            etPhone.setVisibility(View.VISIBLE);
            etAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @Description 设置内容
     */
    public void setMsg(String message) {
        tvMessage.setText(message);
    }

    /**
     * @param sure    确定事件
     * @param cancelP 取消事件
     */
    public void show(final OnShopListener sure, View.OnClickListener cancelP) {
        // Listeners are attached after super.show(), and each call replaces the previous ones.
        super.show();
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in order (name, phone, address); the first that is empty
                // after trim, such as "  ", shows a toast and stops the click.
                if (needAddress) {
                    String name = etName.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort("请输入收件人姓名");
                        return;
                    }
                    String phone = etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort("请输入电话号码");
                        return;
                    }
                    String address = etAddress.getText().toString().trim();
                    if (TextUtils.isEmpty(address)) {
                        ToastUtils.showShort("请输入收货地址");
                        return;
                    }
                    // With a null listener the click does nothing, and the dialog stays open
                    // either way.
                    if (sure != null)
                        sure.onShop(name, phone, address);
                } else {
                    if (sure != null)
                        sure.onShop("", "", "");
                }
            }
        });
        // The cancel listener is attached as given, with no dismiss added, so cancelP must close
        // the dialog if that is wanted.
        btnCancel.setOnClickListener(cancelP);
    }

    /**
     * @Description 是否居中设置消息内容
     */
    public void setMsgCenter(boolean b) {
        if (b)
            tvMessage.setGravity(Gravity.CENTER);
        else
            tvMessage.setGravity(Gravity.LEFT);
    }

    /**
     * @Description 设置左边按钮的文字内容
     */
    public void setLeftBtn(String btn) {
        btnSure.setText(btn);
    }

    /**
     * @Description 设置右边按钮的文字内容
     */
    public void setRightBtn(String btn) {
        btnCancel.setText(btn);
    }

    /**
     * @Description 是否显示左边按钮
     */
    public void setLeftVisible(boolean isVisible) {
        if (isVisible)
            btnSure.setVisibility(View.VISIBLE);
        else
            btnSure.setVisibility(View.GONE);
    }

    /**
     * @Description 是否显示右边按钮
     */
    public void setRightVisible(boolean isVisible) {
        if (isVisible)
            btnCancel.setVisibility(View.VISIBLE);
        else
            btnCancel.setVisibility(View.GONE);
    }

    /**
     * 显示下载效果
     */
    public void setProgressBarVisible(boolean isProgress) {
        // Resets the bar to 0 on each switch, then shows either the message layout or the progress
        // layout, never both.
        mProgressBar.setProgress(0);
        if (isProgress) {
            rLayout.setVisibility(View.GONE);
            layoutProgress.setVisibility(View.VISIBLE);
        } else {
            layoutProgress.setVisibility(View.GONE);
            rLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置下载进度
     */
    public void setProgress(int i){
        mProgressBar.setProgress(i);
    }
}
