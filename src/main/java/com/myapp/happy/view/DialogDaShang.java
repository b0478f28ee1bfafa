/*
 * Gift dialog: shows the gifts in a three-column grid, shows the balance stored under "dou_num",
 * and on send compares the first selected gift's price with that balance. If the price is higher
 * it starts the recharge flow; otherwise it passes the gift to the caller's OnDaShangListener and
 * closes. goRecharge fetches recharge configuration through CommonNetUtils and closes the dialog
 * only when that succeeds. The gift list is shared with GiftAdapter, whose selection flags the
 * send handler reads.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.GiftAdapter;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.listener.OnDaShangListener;

import java.util.List;

public class DialogDaShang extends Dialog implements View.OnClickListener {
    private OnDaShangListener onClickListener;
    private EditText etContent;
    private Context mContext;
    private GiftAdapter giftAdapter;
    /**
     * Same list given to GiftAdapter; the send handler reads each item's isSelected flag.
     */
    private List<GiftBean> list;

    public DialogDaShang(Context context, List<GiftBean> list, OnDaShangListener onClickListener) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.onClickListener = onClickListener;
        initView();
    }


    void initView() {
        setContentView(R.layout.dialog_da_shang);


        ImageView ivClose = findViewById(R.id.iv_close);
        ImageView ivTip = findViewById(R.id.iv_tip);

        //RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(gridLayoutManager);

        TextView tvRecharge = findViewById(R.id.tv_recharge);
        TextView tvDouNum = findViewById(R.id.tv_dou_num);
        TextView tvSend = findViewById(R.id.tv_send);


        //Adapter
        giftAdapter = new GiftAdapter(mContext, list);
        rv.setAdapter(giftAdapter);

        giftAdapter.setImageView(ivTip);

        // Balance is read once for display; a missing key shows 0.
        float douNum = SPStaticUtils.getFloat("dou_num", 0);
        tvDouNum.setText("余额:" + douNum + "悦豆");

        ivClose.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);

        Window window = getWindow();
        // New params are built with offsets 0 instead of editing the window's current attributes.
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.x = 0;
        wl.y = 0;
        /** 设置dialog的宽高 */
        window.setAttributes(wl);

        window.setBackgroundDrawableResource(R.color.screen_background_dark_transparent); // 设置window背景

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_recharge:
                goRecharge();
                break;

            case R.id.tv_send:
                // Only the first selected gift is used because the loop breaks after it; with none
                // selected, send does nothing.
                for (int i = 0; i < list.size(); i++) {
                    GiftBean giftBean = list.get(i);
                    if (giftBean.isSelected()) {
                        // Balance is re-read at click time, so a change since the dialog opened is
                        // taken into account.
                        float douNum = SPStaticUtils.getFloat("dou_num", 0);
                        // getDisValue must be numeric text; with price "5" and balance 3.0 the
                        // user is sent to recharge and the dialog stays open.
                        if (Float.parseFloat(giftBean.getDisValue()) > douNum) {
                            //余额不足，去充值

                            goRecharge();

                        } else {
                            //余额充足，送出礼物
                            onClickListener.onCLick(giftBean);
                            dismiss();
                        }

                        break;
                    }

                }
                break;
        }
    }

    //去充值
    private void goRecharge() {

        // Closes only on success; onFailed leaves the dialog open, and the daShang callback does
        // nothing here.
        CommonNetUtils.getRechargeConfig(mContext, new DaShangNetListener() {
            @Override
            public void onSuccess() {
                dismiss();
            }

            @Override
            public void daShang(GiftBean giftBean) {

            }

            @Override
            public void onFailed() {

            }
        });
    }
}
