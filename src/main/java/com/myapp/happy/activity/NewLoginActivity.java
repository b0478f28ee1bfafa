/*
 * Login screen supporting phone number plus SMS code, or third-party login through UMShareAPI for
 * the WEIXIN and QQ platforms. A single click handler dispatches by view id: "get code" validates
 * the number, posts a signed SMS request and starts a 60-second countdown; phone login validates
 * the inputs; the social paths ask the SDK for platform info, and its callback maps the returned
 * fields. Every path ends in login2, which posts loginType with the collected fields, stores the
 * returned token and user id, and opens Main3Activity. loginType is shared state set before each
 * path and read by login2 and its callback.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.Base64;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.RandomUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TimeUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.album.widget.LoadingDialog;
import com.yll.progresslayout.view.ProgressLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 登陆的
 */
public class NewLoginActivity extends BaseActivity {
    public static final String REGEX_MOBILE = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
    EditText phoneEt, etCode;
    TextView tvGetCode, tvLogin, tvLoginWx, tvLoginQq, tvPrivacy, tvAgreement;
    ProgressLayout progressLayout;
    CheckBox checkBox;
    ImageView ivBack;
    /**
     * 1 手机登陆
     * 2 微信登陆
     * 3 qq登陆
     */
    private int loginType;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewLoginActivity.class));
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_new_login;
    }

    /**
     * Created on the first code request and reused for later ones.
     */
    private LoadingDialog dialog;

    /**
     * Sets up UMShareAPI with its share config and builds the auth callback that turns the
     * returned platform data into a login2 call.
     */
    @Override
    protected void initData() {
        super.initData();
        umShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umAuthListener = new UMAuthListener() {
            //授权开始的回调
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            //授权成功的回调
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only WEIXIN and QQ lead to a login; any other platform does nothing.
                switch (platform) {

                    case WEIXIN://微信登陆

                        loginType = 2;
                        // The platform openid is passed in login2's number parameter, so it is
                        // sent under "code" in place of an SMS code.
                        String openid = data.get("openid");       //微信是openid

                        // A gender value of "0" becomes "1"; anything else, including a missing
                        // value, becomes "0".
                        String gender = TextUtils.equals(data.get("gender"), "0") ? "1" : "0";
                        String cityCode = data.get("city");
                        String screen_name = data.get("name");    //微信是name 昵称
                        // login2 drops empty optional values, so the empty phone and age are not
                        // sent.
                        login2("", openid, gender, "", cityCode, screen_name);
                        break;
                    case QQ://qq登陆
                        loginType = 3;

                        gender = data.get("gender");
                        // "男" maps to "1" and "女" to "0"; any other value passes through
                        // unchanged, and an empty one is then dropped by login2.
                        gender = TextUtils.equals("男", gender) ? "1" : TextUtils.equals("女", gender) ? "0" : gender;
                        String uid = data.get("openid");
                        cityCode = data.get("city");

                        screen_name = data.get("name");   //昵称
                        login2("", uid, gender, "", cityCode, screen_name);

                        break;
                    default:
                        break;
                }
            }

            // 授权失败的回调
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                Toast.makeText(context, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            // 授权取消的回调
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Phone login checks the agreement box inside checkData, while the two social logins check it
     * here before starting authorization.
     */
    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.ll:
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://www.appsite.example/apph5/user.html");
                context.startActivity(intent);
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_login:
                // Set before checkData because login2 reads it; if validation fails nothing is
                // sent.
                loginType = 1;
                checkData();
                break;
            case R.id.tv_login_qq:
                if (!checkBox.isChecked()) {
                    ToastUtils.showToast(context, "请阅读并同意隐私政策和用户协议");
                    return;
                }
                loginType = 3;
                // The result is delivered to umAuthListener; onActivityResult forwards activity
                // results to the SDK so it can do so.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.tv_login_wx:
                if (!checkBox.isChecked()) {
                    ToastUtils.showToast(context, "请阅读并同意隐私政策和用户协议");
                    return;
                }
                loginType = 2;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.tv_privacy:
                Intent intent2 = new Intent(context, WebViewActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", "https://www.appsite.example/apph5/about.html");
                context.startActivity(intent2);
                break;
            case R.id.id_img_back:
                finish();
                break;
        }
    }

    //获取用户在此平台的用户信息
    private UMAuthListener umAuthListener;


    /**
     * Checks, in order, a non-empty phone of 11 characters starting with "1", a trimmed code of
     * exactly 6 characters, and the agreement box, stopping at the first failure with a toast; for
     * example a 10-character number fails the length check.
     */
    private void checkData() {
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            ToastUtils.showToast(context, "请输入手机号");
            return;
        }
        String phone = phoneEt.getText().toString();
        if (phone.length() != 11 || !phone.startsWith("1")) {
            ToastUtils.showToast(context, "手机号输入有误");
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, "请输入验证码");
            return;
        }
        if (code.length() != 6) {
            ToastUtils.showToast(context, "验证码长度不对");
            return;
        }
        if (!checkBox.isChecked()) {
            ToastUtils.showToast(context, "请阅读并同意隐私政策和用户协议");
            return;
        }
        // The SMS code travels in the number parameter and is sent as "code".
        login2(phone, code, "", "", "", "");
    }

    //登陆
    private void login2(final String phone, String number, String sex, String age, String cityCode, String screen_name) {
        Map<String, Object> map = CommonData.getCommMap(context);
        LogUtils.e(DeviceUtils.getAndroidID());
        map.put("type", loginType);//1 手机号登陆 2微信登陆 3qq登陆
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        map.put("code", number);
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex", sex);
        }
        if (!TextUtils.isEmpty(age)) {
            map.put("age", age);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            map.put("city", cityCode);
        }
        if (!TextUtils.isEmpty(screen_name)) {
            map.put("disName", screen_name);
        }
        showDialog("加载中");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.loginUrl2, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                UserMsgBean userMsgBean = JsonUtil.parseJson(json, UserMsgBean.class);
                // If the reply cannot be parsed, the dialog is already closed and the user stays
                // on this screen.
                if (userMsgBean == null) return;
                //保存token
                SPUtils.put(context, "token", userMsgBean.getToken());
                //保存userId
                SPUtils.put(context, "userId", userMsgBean.getId() + "");
                // Social logins store the marker "wx_qq" under phone_number instead of a number.
                if (loginType == 1) {//手机登陆才存手机号
                    SPStaticUtils.put("phone_number", phone);
                } else {
                    SPStaticUtils.put("phone_number", "wx_qq");
                }
                Intent intent = new Intent(context, Main3Activity.class);
                startActivity(intent);
                // Finishing here means Back from the main screen does not return to the login
                // page.
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                com.blankj.utilcode.util.ToastUtils.showShort(msg);
                stopDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing the countdown stops the interval from updating tvGetCode after the activity is
        // gone.
        UMShareAPI.get(this).release();
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Holds the running countdown so onDestroy can stop it.
     */
    private Disposable countdownDisposable;

    //获取验证码
    private void getCode() {
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            ToastUtils.showToast(context, "请输入手机号");
            return;
        }
        String phone = phoneEt.getText().toString();
        if (phone.length() != 11 || !phone.startsWith("1")) {
            ToastUtils.showToast(context, "手机号输入有误");
            return;
        }

        String timestamp = TimeUtils.timeStamp();//时间戳
        String nonce = String.valueOf(RandomUtil.getNum());//随机数
        String echostr = RandomUtil.getRandomString(10);//随机字符串
        String str = timestamp + nonce + echostr + UrlRes2.basekey;//原始字符串
        String encodeStirng = "";
        try {
            // If encoding throws, encodeStirng stays empty and md5 returns "" for it, so Signature
            // is sent as an empty string.
            encodeStirng = Base64.encode(str.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }
        dialog.setMessage("请稍后...");
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("Token", "");
        map.put("Timestamp", timestamp);
        map.put("Nonce", nonce);
        map.put("Echostr", echostr);
        map.put("Signature", md5(encodeStirng).toUpperCase());//签名
        map.put("Data", phoneEt.getText().toString());
        JSONObject jsonObject = new JSONObject(map);
        // Tagging with this activity lets requests be looked up by it.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.SendSMS)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("发送验证码", response.body());
                        dialog.dismiss();

                        GetCodeBean getCodeBean = JsonUtil.parseJson(response.body(), GetCodeBean.class);
                        if (getCodeBean == null) return;
                        // Code 0 means success: the reply's Data field is saved under "sign", and
                        // the button stays disabled until the countdown completes.
                        if (getCodeBean.getCode() == 0) {
                            //验证码发送成功，保存返回的sign
                            SPUtils.put(context, "sign", getCodeBean.getData());
                            com.blankj.utilcode.util.ToastUtils.showShort("验证码已发送");
                            tvGetCode.setEnabled(false);
                            daojishi(60);
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(getCodeBean.getError());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On error only the dialog is closed; the button was never disabled, so
                        // the user can retry at once.
                        dialog.dismiss();
                    }
                });
    }

    //60s 倒计时
    private void daojishi(int time) {
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, one per second and starting at
        // once, on the main thread; on completion the label goes back to "获取" and the button is
        // enabled again.
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The subtraction runs before the concatenation: aLong 0 shows "60秒" and
                        // aLong 59 shows "1秒".
                        tvGetCode.setText(60 - aLong + "秒");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tvGetCode.setText("获取");
                        tvGetCode.setEnabled(true);
                    }
                })
                .subscribe();
    }

    /**
     * md5加密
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
                // Masking with 0xff turns the signed byte into 0..255, so a byte of -1 becomes
                // "ff" rather than "ffffffff", and 0x0a is padded to "0a" below.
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

    /**
     * Set in initData; the click handlers, onDestroy and onActivityResult call
     * UMShareAPI.get(this) again instead of reading this field.
     */
    private UMShareAPI umShareAPI;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
