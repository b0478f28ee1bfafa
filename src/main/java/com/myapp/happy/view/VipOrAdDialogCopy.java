/*
 * Shows a fixed dialog from dialog_vip_or_ad_copy that has an ad button, a VIP button and a close
 * icon. Each of the three dismisses the dialog. Every constructor calls initView to inflate the
 * layout and wire these clicks.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.myapp.happy.R;

public class VipOrAdDialogCopy extends Dialog implements View.OnClickListener{
    private Context mContext;
    private String title1;
    private String title2;

    public VipOrAdDialogCopy(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public VipOrAdDialogCopy(Context context,String title1,String title2) {
        super(context);
        this.mContext = context;
        this.title1 = title1;
        this.title2 = title2;
        initView();
    }

    public VipOrAdDialogCopy(Context context, int themeResId) {
        super(context, themeResId);
        VipOrAdDialogCopy vipOrAdDialogCopy = new VipOrAdDialogCopy(context);
        initView();
    }

    /**
     * Passes cancelable and the cancel listener on to Dialog, then builds the same view as the
     * other constructors.
     */
    protected VipOrAdDialogCopy(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        VipOrAdDialogCopy vipOrAdDialogCopy = new VipOrAdDialogCopy(context);
        initView();
    }

    void initView() {
        setContentView(R.layout.dialog_vip_or_ad_copy);
        // The ids tv_ad and tv_vip must resolve to Button views in this layout, or these
        // assignments throw ClassCastException.
        final Button btn_ad = findViewById(R.id.tv_ad);
        final Button btn_vip = findViewById(R.id.tv_vip);
        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_ad.setOnClickListener(this);
        btn_vip.setOnClickListener(this);
    }


    /**
     * The context argument is not used; the call simply shows the dialog.
     */
    public void show(Context context) {
        show();
    }

    @Override
    public void onClick(View v) {
        // Both known ids only dismiss the dialog; any other view id is ignored.
        int id = v.getId();
        if (id == R.id.tv_ad) {
            dismiss();
        } else if(id == R.id.tv_vip) {
            dismiss();
        }
    }
}
