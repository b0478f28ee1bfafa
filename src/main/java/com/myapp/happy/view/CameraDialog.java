package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.myapp.happy.R;

/**
 * 开通会员或看视频的提示框。Both buttons close the dialog; callers override onClick, call super and
 * then act on the button's id (btn_ads or btn_vip).
 */
public class CameraDialog extends Dialog implements View.OnClickListener {

    public CameraDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_camera);
        findViewById(R.id.btn_ads).setOnClickListener(this);
        findViewById(R.id.btn_vip).setOnClickListener(this);
    }

    /**
     * The context argument is unused; this behaves the same as show().
     */
    public void show(Context context) {
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ads || id == R.id.btn_vip) {
            dismiss();
        }
    }
}
