/*
 * Drives the phone verification step of login. A tap on getTv calls getCode, which posts the JSON
 * carried in the "data" intent extra to the SMS endpoint and saves the returned value under
 * "sign". A tap on loginTv calls login, which checks the code typed into etCode, posts phone and
 * code to the check endpoint, and on success saves token, user id and phone number before opening
 * Main3Activity. The six single-digit fields only pass focus forward, and all view fields are
 * filled by GetCodeActivity_ViewBinding before initData uses them.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.Main3Activity;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GetCodeBean;
import com.myapp.happy.bean.NewLoginBean;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.yll.progresslayout.view.ProgressLayout;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * View fields below are assigned by GetCodeActivity_ViewBinding by resource id and set back to
 * null on unbind, so they must not be touched after unbinding.
 */
public class GetCodeActivity extends BaseActivity {

    @BindView(R.id.activity_main_pl)
    ProgressLayout progressLayout;
    @BindView(R.id.get_tv)
    TextView getTv;
    @BindView(R.id.num1)
    EditText num1;
    @BindView(R.id.num2)
    EditText num2;
    @BindView(R.id.num3)
    EditText num3;
    @BindView(R.id.num4)
    EditText num4;
    @BindView(R.id.num5)
    EditText num5;
    @BindView(R.id.num6)
    EditText num6;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Raw JSON text from the "data" intent extra, read again each time getCode runs and then used
     * as the whole request body.
     */
    String data;

    @Override
    protected int getResourceId() {
        return R.layout.activity_get_code;
    }


    @Override
    protected void initData() {
        super.initData();

        // Each tap sends a new request; nothing here disables the button while one is in flight.
        getTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        // afterTextChanged runs on every edit, deletions included, so typing "5" or clearing num1
        // both move focus to num2. login() reads the code from etCode alone, not from num1 to
        // num6.
        num1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num2.requestFocus();

            }
        });

        num2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num3.requestFocus();
            }
        });

        num3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num4.requestFocus();
            }
        });

        num4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num5.requestFocus();
            }
        });
        // Chain ends here: num6 has no watcher, so focus stays on it after its edit.
        num5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num6.requestFocus();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Loading view shows first; onSuccess and onError each replace it with content or the
        // error view.
        progressLayout.showLoading();
        // A string that is not valid JSON throws JSONException, which is caught below and only
        // printed, so no request is sent.
        data = getIntent().getStringExtra("data");
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Posts to HOME_URL + SendSMS with the JSON as body; tag(this) groups the request
            // under this activity so OkGo can cancel it by that tag.
            OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.SendSMS)
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("发送验证码", response.body());
                            progressLayout.showContent();

                            // A null bean means the body could not be parsed, and the method
                            // returns without storing anything.
                            GetCodeBean bean = JsonUtil.parseJson(response.body(), GetCodeBean.class);
                            if (bean == null) return;
                            // Code 0 marks success; bean.getData() is saved under the key "sign"
                            // through SPUtils for later requests.
                            if (bean.getCode()==0){
                                SPUtils.put(GetCodeActivity.this,"sign",bean.getData());

                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // The error view's click shows only a toast; it does not call getCode
                            // again.
                            progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(GetCodeActivity.this, "点击刷新", Toast.LENGTH_SHORT).show();
                                }
                            });


                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * 登录接口
     */
    private void login() {
        String code = etCode.getText().toString().trim();
        // Checks run in order: empty input first, then an exact length of 6 after trimming. For
        // example "12345" gets the length message, while " 123456 " trims to six characters and is
        // sent.
        if (TextUtils.isEmpty(code)){
            ToastUtils.showToast(this,"请输入验证码");
        }else if (code.length()!=6){
            ToastUtils.showToast(this,"验证码长度不对");
        }else {
            String phone = getIntent().getStringExtra("phone");
            // Starts from the shared parameter map from CommonData and adds one "Data" entry to
            // it.
            Map<String, Object> map = CommonData.getCommMap(this);
            LogUtils.e(DeviceUtils.getAndroidID());
            // Data joins phone, code and 3 with semicolons: phone "p" and code "123456" give
            // "p;123456;3".
            map.put("Data",phone+";"+code+";"+3);
            final JSONObject jsonObject = new JSONObject(map);
            // Posts the map as JSON to HOME_URL + CheckUserPhoneCode, tagged with this activity
            // like getCode.
            OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.CheckUserPhoneCode)
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            progressLayout.showContent();

                            // On code 0 the token and the user id (turned into a string by +"") go
                            // to SPUtils, the phone to SPStaticUtils under "phone_number", then
                            // Main3Activity opens and finish() removes this screen from the back
                            // stack.
                            NewLoginBean bean = JsonUtil.parseJson(response.body(), NewLoginBean.class);
                            if (bean.getCode()==0){
                                SPUtils.put(GetCodeActivity.this,"token",bean.getData().getToken());
                                SPUtils.put(GetCodeActivity.this,"userId",bean.getData().getId()+"");
                                SPStaticUtils.put("phone_number", getIntent().getStringExtra("phone"));
                                startActivity(new Intent(GetCodeActivity.this, Main3Activity.class));
                                finish();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Same toast-only error view as in getCode.
                            progressLayout.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(GetCodeActivity.this, "点击刷新", Toast.LENGTH_SHORT).show();
                                }
                            });


                        }
                    });


        }
    }
    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getDeviceBrand() {
        // Returns Build.BRAND unchanged.
        return Build.BRAND;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getSystemModel() {
        // Returns Build.MODEL unchanged.
        return Build.MODEL;
    }
}
