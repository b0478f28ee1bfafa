/*
 * Lets an author withdraw earnings to an Alipay account. initData opens a loading dialog and
 * fetches the user info, storing the author balance in douNum and showing it. The withdraw button
 * checks the account, then that the amount parses, then that it is within the balance, then that
 * it is at least 10, before posting. Success broadcasts a PAY_SUCCESS event and closes the screen.
 */
package com.myapp.happy.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CashActivity extends BaseActivity {

    /**
     * Balance in yuan from getAuthorMoney. It stays 0 until the fetch succeeds, so before that any
     * amount fails the balance check.
     */
    private float douNum;

    private void getUserData() {

        Map map = CommonData.getCommMap(context);

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getUserMessageUrl,
                map,
                new MyNetWorkListener() {

                    @Override
                    public void onSuccess(int code, String json) {
                        // Closes the dialog that initData opened before the request.
                        stopDialog();
                        UserMsgBean bean = JsonUtil.parseJson(json, UserMsgBean.class);
                        if (bean != null) {
                            douNum = bean.getAuthorMoney();
                            // Shown as the float's default text followed by the currency unit, so
                            // 12.5 appears as "12.5元".
                            tvCount.setText(douNum + "元");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        stopDialog();
                    }
                });

    }

    TextView tvCount;
    EditText et_alipay;
    EditText et_count;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        showDialog("加载中");
        getUserData();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_cash;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                finish();
                break;
            case R.id.tv_cash:
                checkData();
                break;
        }
    }

    private void checkData() {
        String alipay = et_alipay.getText().toString().trim();
        if (TextUtils.isEmpty(alipay)) {
            ToastUtils.showShort("请输入你的支付宝账户");
            return;
        }

        String countStr = et_count.getText().toString().trim();
        if (TextUtils.isEmpty(countStr)) {
            ToastUtils.showShort("请输入提现金额");
            return;
        }

        // The balance check comes before the minimum check. With a balance of 25, an input of 30
        // shows the balance message and an input of 8 shows the minimum message.
        float count;
        try {
            count = Float.parseFloat(countStr);
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入提现金额");
            return;
        }
        if (count > douNum) {
            ToastUtils.showShort("余额不足");
            return;
        }
        if (count < 10) {
            ToastUtils.showShort("提现金额至少为10元");
            return;
        }
        cash(alipay, count);
    }

    private void cash(String alipay, float count) {
        showDialog("加载中");

        Map map = CommonData.getCommMap(context);
        // The amount is sent as the parsed float, not as the typed text.
        map.put("money", count);
        map.put("addMsg", alipay);

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.authorTiXian, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                // Broadcast before finishing so other listeners can refresh. The event carries no
                // data.
                EventBus.getDefault().post(new MessageEvent(EventType.PAY_SUCCESS, null));
                stopDialog();
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });

    }
}
