/*
 * Edits the user's signature text. The input is prefilled from the "user_sign" extra. On save the
 * trimmed text is posted as "des" to the profile endpoint, returned under "user_sign", and the
 * screen closes.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.MyConstants;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.UrlRes2;

import java.util.Map;

//修改签名
public class ModifySignActivity extends BaseActivity {

    /**
     * Package-private so ModifySignActivity_ViewBinding can assign it.
     */
    EditText etContent;

    private Context mCtx;
    private String userMemo;
    private int sex;

    @Override
    protected void initView() {
        mCtx = this;
        userMemo = getIntent().getStringExtra("user_sign");
        sex = getIntent().getIntExtra("user_sex",-1);
        // A null or empty extra leaves the input as the layout defines it.
        if (!TextUtils.isEmpty(userMemo)) {
            etContent.setText(userMemo);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                finish();
                break;
            case R.id.tv_save:
                checkData();
                break;
        }
    }

    private void checkData() {
        // Trimming before the check means input made only of spaces counts as empty and is never
        // posted.
        String sign = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(sign)) {
            ToastUtils.showShort("内容不能为空");
            return;
        }
        showDialog("加载中");
        Map params = CommonData.getCommMap(context);
        params.put("des",sign);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL+UrlRes2.uploadUserMessage, params, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String body) {
                stopDialog();
                Intent intent = new Intent();
                // The trimmed text that was posted is what the caller receives.
                intent.putExtra("user_sign",sign);
                setResult(MyConstants.COMMON_RESULT_CODE,intent);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure only the dialog closes, and the typed text stays for another try.
                stopDialog();
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_modify_sign;
    }
}
