/*
 * Lets the user replace the account phone number in two steps: request an SMS code, then submit
 * the number and code for binding. getCode checks the number and builds a JSON body of timestamp,
 * nonce, a random echo string and a signature. The signature is the uppercased
 * NewLoginActivity.md5 of the Base64 of those three values plus UrlRes2.basekey. The body is
 * posted to the SMS endpoint, and a zero result code starts a countdown held in
 * countdownDisposable. checkData checks the number and code and passes them to bind, which posts
 * them and returns the bound phone through setResult.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.MyConstants;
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
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 更换手机号
 */
public class ModifyPhoneActivity extends BaseActivity {

    /**
     * Package-private so ModifyPhoneActivity_ViewBinding, in the same package, can assign these
     * views; its unbind sets them back to null.
     */
    EditText etPhone;
    EditText etCode;
    TextView tvGetCode;

    private Context mCtx;

    @Override
    protected void initView() {
        mCtx = this;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Receives every click that ModifyPhoneActivity_ViewBinding routes here; ids not listed fall
     * through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                finish();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_save:
                checkData();
                break;
        }
    }

    /**
     * An empty entry is rejected first, then the number must be exactly 11 characters starting
     * with "1"; a 10-character entry or one starting with "0" gets the error toast and nothing is
     * sent.
     */
    private void getCode() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast(context, "请输入手机号");
            return;
        }
        String phone = etPhone.getText().toString();
        if (phone.length() == 11 && phone.startsWith("1")) {

            String Timestamp = TimeUtils.timeStamp();

            String Nounce = String.valueOf(RandomUtil.getNum());

            String Echostr = RandomUtil.getRandomString(10);

            // The signature input is timestamp + nonce + echo string + UrlRes2.basekey, in that
            // order; the first three also go into the body unchanged.
            String data = Timestamp + Nounce + Echostr + UrlRes2.basekey;

            String signature = "";

            // If encoding throws, the stack trace is printed, signature keeps its initial value,
            // and the request is still built and sent.
            try {
                signature = Base64.encode(data.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The dialog opened here is closed on both the success and the error path.
            showDialog("请稍后");

            Map<String, Object> map = new HashMap<>();

            // No token is sent for this request; the phone number travels in Data.
            map.put("Token", "");
            map.put("Timestamp", Timestamp);
            map.put("Nonce", Nounce);
            map.put("Echostr", Echostr);
            map.put("Signature", NewLoginActivity.md5(signature).toUpperCase());

            map.put("Data", etPhone.getText().toString());

            JSONObject jsonObject = new JSONObject(map);
            PostRequest<String> request = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.SendSMS).tag(this);

            request.upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("发送验证码", response.body());
                    stopDialog();
                    // The dialog is already closed, so a body that does not parse simply returns
                    // with no further message.
                    GetCodeBean bean = JsonUtil.parseJson(response.body(), GetCodeBean.class);
                    if (null == bean) {
                        return;
                    }

                    // On code 0, bean.getData() is stored under "sign" in SPUtils. The label is
                    // disabled so a second request cannot start while the countdown runs. Any
                    // other code shows the server's error text instead.
                    if (bean.getCode() == 0) {

                        SPUtils.put(context, "sign", bean.getData());

                        com.blankj.utilcode.util.ToastUtils.showShort("验证码已发送");
                        tvGetCode.setEnabled(false);
                        daojishi(60);
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort(bean.getError());
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    stopDialog();
                }
            });
        } else {
            ToastUtils.showToast(context, "手机号输入有误");
        }
    }

    /**
     * Kept so onDestroy can stop a countdown that is still running.
     */
    private Disposable countdownDisposable;

    private void daojishi(int totalSeconds) {
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 to 59, the first value at once and the rest
        // one second apart. It is observed on the main thread so the TextView may be touched. The
        // label shows 60 - time, so time 0 gives "60秒" and time 59 gives "1秒". After the 60th
        // value the flow completes, restoring "获取" and enabling the label again.
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        tvGetCode.setText(60 - time + "秒");
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tvGetCode.setText("获取");
                        tvGetCode.setEnabled(true);
                    }
                }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Disposing stops ticks that would otherwise keep writing to tvGetCode after destruction;
        // the null check covers a screen where no code was ever requested.
        if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * 绑定手机号等
     */
    private void bind(String Token, String Data) {
        showDialog("加载中");
        // Common parameters come from CommonData. Token is sent as "type" and Data as "value", so
        // checkData's call sends type "message" with value "<phone>;<code>".
        Map params = CommonData.getCommMap(context);
        params.put("type", Token);
        params.put("value", Data);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.bindUserToken, params, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String body) {
                stopDialog();
                // Only a body that parses closes the screen, returning bean.getPhone() under
                // "phone_number" with MyConstants.COMMON_RESULT_CODE; otherwise the user stays
                // here with the dialog closed.
                UserMsgBean bean = JsonUtil.parseJson(body, UserMsgBean.class);
                if (null != bean) {
                    Intent intent = new Intent();
                    intent.putExtra("phone_number", bean.getPhone());
                    setResult(MyConstants.COMMON_RESULT_CODE, intent);
                    finish();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

    /**
     * Repeats getCode's empty, length-11 and leading-"1" checks on the number, then requires a
     * trimmed code of exactly 6 characters.
     */
    private void checkData() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            com.blankj.utilcode.util.ToastUtils.showShort("请输入手机号");
            return;
        }

        String phone = etPhone.getText().toString();
        if (phone.length() == 11 && phone.startsWith("1")) {

            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                com.blankj.utilcode.util.ToastUtils.showShort("请输入验证码");
                return;
            }
            if (code.length() != 6) {
                com.blankj.utilcode.util.ToastUtils.showShort("验证码长度不对");
                return;
            }

            // Example: a code typed as " 123456 " is trimmed to "123456" and sent as the phone
            // followed by ";123456".
            bind("message", phone + ";" + code);

        } else {
            com.blankj.utilcode.util.ToastUtils.showShort("手机号输入有误");
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_modify_phone;
    }
}
