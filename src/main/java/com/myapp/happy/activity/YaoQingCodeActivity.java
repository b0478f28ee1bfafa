/*
 * Lets the user enter a code, posts it to the server and, on success, returns it to the caller as
 * an activity result. Clicks reach onClick through the view binding. The save button runs
 * checkData, which validates the text, shows a loading dialog and sends the request; the network
 * callbacks then close the dialog.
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

public class YaoQingCodeActivity extends BaseActivity {

    private Context mCtx;

    @Override
    protected void initView() {
        mCtx = this;

    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                finish();
                break;
            case R.id.tv_save:
                checkData();
                break;
        }
    }

    /**
     * Trimmed text of the last submission, kept in a field so the success callback can put it into
     * the result intent.
     */
    private String sign;

    private void checkData() {
        sign = etContent.getText().toString().trim();
        // Empty or whitespace-only input stops here with a toast and sends no request.
        if (TextUtils.isEmpty(sign)) {
            ToastUtils.showShort("内容不能为空");
            return;
        }
        showDialog("加载中");
        // Common request parameters, with the code added under "yqCode".
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("yqCode", sign);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.uploadUserMessage, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String reply) {
                ToastUtils.showShort("恭喜您，获得一天VIP资格");
                stopDialog();
                // The caller receives the code under "user_yq_code" together with
                // MyConstants.COMMON_RESULT_CODE in onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("user_yq_code", sign);
                setResult(MyConstants.COMMON_RESULT_CODE, intent);
                finish();
            }

            @Override
            public void onFailed(int code, String error) {
                // On failure only the dialog closes; the screen stays open, so the user can submit
                // again.
                stopDialog();
            }
        });
    }


    /**
     * Assigned by the view binding and read by checkData.
     */
    EditText etContent;

    @Override
    protected int getResourceId() {
        return R.layout.activity_yao_qing;
    }
}
