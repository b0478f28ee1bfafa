/*
 * Edits the display name. The input is prefilled from the "user_name" extra. On save the trimmed
 * name is posted with the sex from the launching intent to the profile endpoint, then returned
 * under "user_name" before the screen closes.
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

//修改用户名
public class ModifyUserNameActivity extends BaseActivity {

    /**
     * Package-private so ModifyUserNameActivity_ViewBinding can assign it.
     */
    EditText etUsername;

    private Context mCtx;
    private String userName;
    /**
     * Read from "user_sex", or -1 when absent, and posted unchanged with the new name.
     */
    private int sex;

    @Override
    protected void initView() {
        mCtx = this;
        userName = getIntent().getStringExtra("user_name");
        sex = getIntent().getIntExtra("user_sex",-1);
        if (!TextUtils.isEmpty(userName)) {
            etUsername.setText(userName);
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
        // Trimming first means a name of only spaces is rejected like an empty one.
        String username = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort("用户名不能为空");
            return;
        }
        showDialog("加载中");
        Map params = CommonData.getCommMap(context);
        // The name and the sex from the intent are both sent, so saving the name also sends the
        // sex value this screen was given.
        params.put("disName",username);
        params.put("sex",sex);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL+UrlRes2.uploadUserMessage, params, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String body) {
                stopDialog();
                Intent intent = new Intent();
                // The caller receives the trimmed name that was posted.
                intent.putExtra("user_name",username);
                setResult(MyConstants.COMMON_RESULT_CODE,intent);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure only the dialog closes, so the user can edit and save again.
                stopDialog();
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_modify_username;
    }
}
