/*
 * Asks the server to send an SMS code to an entered phone number, then hands the signed request on
 * to the code-entry screen. initData hooks up the send-code and back views. getCode checks the
 * number and builds a signature from a timestamp, a random nonce, a random 10-character echo
 * string and UrlRes2.basekey, then posts all of it as JSON. A successful reply stores the returned
 * data under sign and starts GetCodeActivity with the same request JSON and phone number before
 * closing this screen.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GetCodeBean;
import com.myapp.happy.util.Base64;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.RandomUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TimeUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.yll.progresslayout.view.ProgressLayout;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    ProgressLayout progressLayout;

    EditText nickEt;
    EditText phoneEt;
    ImageView ivBack;
    TextView getCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void initData() {
        super.initData();
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static final String REGEX_MOBILE = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";

    //获取验证码
    private void getCode() {
        // Checks run in order: empty input first, then a length other than 11 or a first digit
        // other than 1. Each failure shows a toast and sends nothing.
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            ToastUtils.showToast(context,"\u8bf7\u8f93\u5165\u624b\u673a\u53f7") ;
            return;
        }

        String phone = phoneEt.getText().toString();
        if (phone.length() != 11 || !phone.startsWith("1")){
            ToastUtils.showToast(context,"\u624b\u673a\u53f7\u8f93\u5165\u6709\u8bef") ;
            return;
        }

        String nonce = "";
        String echostr = "";
        String time = TimeUtils.timeStamp();
        nonce = String.valueOf(RandomUtil.getNum());
        echostr = RandomUtil.getRandomString(10);
        // The signature input is these four values concatenated, UTF-8 encoded and then Base64
        // encoded; its MD5 hex is upper-cased when the parameters are built.
        String dataBase64 = time + nonce+ echostr+ UrlRes2.basekey;
        try {
            dataBase64 = Base64.encode(dataBase64.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            // If encoding fails the string becomes empty, md5 then returns an empty string, and
            // the request goes out with an empty Signature.
            dataBase64 = "";
        }

        progressLayout.showLoading();

        Map<String, Object> param = new HashMap<>();
        param.put("Token", "");
        param.put("Timestamp", time);
        param.put("Nonce", nonce);
        param.put("Echostr", echostr);
        param.put("Signature", md5(dataBase64).toUpperCase());
        param.put("Data", phoneEt.getText().toString());
        // The same JSONObject is sent as the body and later passed to GetCodeActivity as a string,
        // so both carry the identical timestamp, nonce and signature.
        final JSONObject jsonObject = new JSONObject(param);

        //创建普通请求
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.SendSMS)//
                .tag(this)//
                .upJson(jsonObject)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("\u53d1\u9001\u9a8c\u8bc1\u7801", response.body());
                        // The loading view is dismissed before parsing, so an unparsable reply or
                        // a non-zero code leaves the form visible with nothing else happening.
                        progressLayout.showContent();
                        GetCodeBean getCodeBean = JsonUtil.parseJson(response.body(), GetCodeBean.class);
                        if (getCodeBean == null) return;
                        if (getCodeBean.getCode()==0){

                            SPUtils.put(context,"sign",getCodeBean.getData()) ;
                            Intent intent = new Intent(context, GetCodeActivity.class);
                            intent.putExtra("data",jsonObject.toString());
                            intent.putExtra("phone",phoneEt.getText().toString());
                            startActivity(intent);
                            finish();

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The error view's tap handler only shows a toast; it does not resend the
                        // request.
                        progressLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, "\u70b9\u51fb\u5237\u65b0", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });


    }


    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset. It returns an empty string for null or empty input, or when MD5 is unavailable.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, so byte -1 gives ff
                // rather than ffffffff; a value such as 10 gives a, which is padded to 0a.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }


}
