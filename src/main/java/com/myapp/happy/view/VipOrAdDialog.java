/*
 * Builds a dialog that offers an ad row, a VIP row and a ll_yue_dou row, and picks one of two
 * layouts by isHeC. Every constructor stores its arguments before it calls initView, so title,
 * desc, resId and isHeC are already set when the layout is chosen and filled. The first two
 * constructors leave isHeC false and keep the layout's own text and background. Views are looked
 * up during construction, so setDouNum, setDouDes and setVip can be called right after
 * construction, before show.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.util.AdManager;

import java.util.ArrayList;

public class VipOrAdDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private TextView tv_dou_num;
    private TextView tv_dou_des;
    private TextView tv_vip;
    private String title;
    private String desc;
    /**
     * A value of 0 keeps the layout's background on iv_bg; any other value is applied as iv_bg's
     * background resource.
     */
    private int resId;
    /**
     * When true, initView inflates dialog_vip_or_ad2, otherwise dialog_vip_or_ad; it is read only
     * in initView, so it has no effect once the dialog is constructed.
     */
    private boolean isHeC;
    private boolean isVip;

    public VipOrAdDialog(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public VipOrAdDialog(Context context, int themeResId) {
        super(context, themeResId);
        VipOrAdDialog vipOrAdDialog = new VipOrAdDialog(context);
        this.mContext = context;
        initView();
    }

    public VipOrAdDialog(Context context, int themeResId,String title,String desc,int resId) {
        super(context, themeResId);
        VipOrAdDialog vipOrAdDialog = new VipOrAdDialog(context);
        this.mContext = context;
        this.title = title;
        this.desc = desc;
        this.resId = resId;
        initView();
    }

    public VipOrAdDialog(Context context, int themeResId,String title,String desc,int resId,boolean isHeC) {
        super(context, themeResId);
        VipOrAdDialog vipOrAdDialog = new VipOrAdDialog(context);
        this.mContext = context;
        this.title = title;
        this.desc = desc;
        this.resId = resId;
        this.isHeC = isHeC;
        initView();
    }

    public void setDouNum(String douNum){
        // Wraps douNum in fixed prefix and suffix text, so "5" is shown as 使用5悦豆.
        tv_dou_num.setText("使用"+douNum+"悦豆");
    }

    public void setDouDes(String douDes){
        tv_dou_des.setText(douDes);
    }

    public void setVip(boolean vip) {
        // Only true changes the label; false leaves whatever text the layout or an earlier call
        // set.
        if (vip) {
            tv_vip.setText("升级会员");
        }
    }

    void initView() {
        if (isHeC) {
            setContentView(R.layout.dialog_vip_or_ad2);

        } else {
            setContentView(R.layout.dialog_vip_or_ad);
        }
        final LinearLayout tv_ad = findViewById(R.id.tv_ad);
        // This local LinearLayout shadows the TextView field of the same name, which is reached as
        // this.tv_vip; both the row and the label get this dialog as their click listener.
        final LinearLayout tv_vip = findViewById(R.id.ll_vip);
        tv_dou_num = findViewById(R.id.tv_dou_num);
        tv_dou_des = findViewById(R.id.tv_dou_des);
        this.tv_vip = findViewById(R.id.tv_vip);
        final LinearLayout ll_yue_dou = findViewById(R.id.ll_yue_dou);
        ImageView iv_close = findViewById(R.id.iv_close);
        ImageView iv_bg = findViewById(R.id.iv_bg);
        ArrayList<String> list = AdManager.getAdQueue(104,mContext);
        // A null or empty ad queue for 104 hides the whole ad row, so its click listener can never
        // fire.
        if (list == null || list.size() <= 0) {
            tv_ad.setVisibility(View.GONE);
        }
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_desc = (TextView) findViewById(R.id.tv_desc);
        // A null or empty title or desc keeps the text from the layout.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            tv_desc.setText(desc);
        }
        if (resId != 0) {
            iv_bg.setBackgroundResource(resId);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ad.setOnClickListener(this);
        tv_vip.setOnClickListener(this);
        this.tv_vip.setOnClickListener(this);
        ll_yue_dou.setOnClickListener(this);
    }


    /**
     * The context argument is not used; the call simply shows the dialog.
     */
    public void show(Context context) {
        show();
    }

    @Override
    public void onClick(View v) {

    }
}
