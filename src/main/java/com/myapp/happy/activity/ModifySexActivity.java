/*
 * Edits the user's sex with two toggle buttons and saves it, together with the display name, to
 * the profile endpoint. The starting value and name come from the launching intent. A missing sex
 * is -1, which leaves both buttons unselected and blocks saving until one is tapped. On success
 * the chosen value is returned under "user_sex" and the screen closes.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.MyConstants;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.UrlRes2;

import java.util.Map;

//修改性别
public class ModifySexActivity extends BaseActivity {

    /**
     * Package-private so ModifySexActivity_ViewBinding can assign them.
     */
    Button btnNan;
    Button btnNv;

    private Context mCtx;
    private String userName;
    /**
     * setSex draws only 1 and 0; -1 means no choice yet.
     */
    private int sex;

    @Override
    protected void initView() {
        mCtx = this;
        sex = getIntent().getIntExtra("user_sex", -1);
        userName = getIntent().getStringExtra("user_name");
        setSex();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nan:
                sex = 1;
                setSex();
                break;
            case R.id.btn_nv:
                sex = 0;
                setSex();
                break;
            case R.id.id_img_back:
                finish();
                break;
            case R.id.tv_save:
                checkData();
                break;
        }
    }

    /**
     * Mirrors sex onto the buttons' selected state; a value other than 1 or 0 leaves the current
     * selection unchanged.
     */
    private void setSex() {
        if(sex == 1){
            btnNan.setSelected(true);
            btnNv.setSelected(false);
        }else if(sex == 0){
            btnNan.setSelected(false);
            btnNv.setSelected(true);
        }
    }

    private void checkData() {
        // Stops the -1 default from ever being posted.
        if (sex == -1) {
            ToastUtils.showShort("请设置性别");
            return;
        }

        showDialog("加载中");
        Map params = CommonData.getCommMap(context);
        // A missing name is sent as an empty string, because this request always carries disName
        // alongside sex.
        if(TextUtils.isEmpty(userName)){
            userName = "";
        }
        params.put("disName",userName);
        params.put("sex",sex);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL+UrlRes2.uploadUserMessage, params, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String body) {
                stopDialog();
                // The value returned is the one chosen on this screen, not anything read from
                // body.
                Intent intent = new Intent();
                intent.putExtra("user_sex",sex);
                setResult(MyConstants.COMMON_RESULT_CODE,intent);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure only the dialog closes, so the user can try again.
                stopDialog();
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_modify_sex;
    }
}
