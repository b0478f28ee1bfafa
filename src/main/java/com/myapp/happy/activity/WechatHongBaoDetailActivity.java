/*
 * Plays a hong bao video item and lets the user buy it with WeChat Pay or Alipay. The item arrives
 * as a sticky CommonMessageEvent when initView registers with EventBus, and initData fills the
 * player, title, thumbnail and price only if it has arrived by then. Buying opens a payment picker
 * that sets payType and calls creatPay, whose server reply is dispatched on payType. WeChat
 * requests are handed to the WeChat SDK, and success comes back later as a PAY_SUCCESS
 * MessageEvent. Alipay runs PayTask on a worker thread, returns through mHandler, and is confirmed
 * with the server in checkZFBPayState before showPaySuccess.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.HongBaoBean;
import com.myapp.happy.bean.my.AliPayResult;
import com.myapp.happy.bean.my.PayWxBean;
import com.myapp.happy.bean.my.PayZfbBean;
import com.myapp.happy.eventbus.CommonMessageEvent;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogPaySelect;
import com.myapp.happy.view.DialogSureCancel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 红包视频详情
 */
public class WechatHongBaoDetailActivity extends BaseActivity {

    /**
     * Set only by the sticky event handler; it supplies the video, title, image, price and the id
     * used as vipId.
     */
    private HongBaoBean data;
    JzvdStd videoplayer;

    TextView tv_buy;
    TextView tv_name;
    /**
     * Written by zfbPay and read by checkZFBPayState, so the server check refers to the order that
     * was just paid.
     */
    private String zfbOrderNo;
    /**
     * "wx" or "zfb", chosen in the pay dialog; the creatPay success callback treats any value
     * other than "wx" as Alipay, and every analytics event here includes it.
     */
    private String payType = "";
    /**
     * Tags messages carrying Alipay results, so handleMessage can recognise them.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void initView() {
        // Registering with EventBus also delivers any pending sticky CommonMessageEvent on the
        // main thread, which is how data gets set.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(CommonMessageEvent messageEvent) {
        // Other event types are ignored, leaving data unchanged.
        if(messageEvent.getEventType() == EventType.WECHAT_HONG_BAO){
            data = (HongBaoBean) messageEvent.getMessage();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (null != event) {
            // This class never posts PAY_SUCCESS itself; for WeChat payments this event is the
            // only path to showPaySuccess in this code.
            if (event.getEventType() == EventType.PAY_SUCCESS) {
                showPaySuccess();
            }
        }
    }

    @Override
    protected void initData() {
        if(data!=null) {
            String videoUrl = data.getVideos();
            // Starts playback immediately with an empty title; the thumbnail is loaded into the
            // player's own image view below.
            videoplayer.setUp(videoUrl, "");
            videoplayer.startVideo();

            String imgUrl = data.getImgs();
            tv_name.setText(data.getTitle());
            Glide.with(context).load(imgUrl).into(videoplayer.thumbImageView);
            tv_buy.setText("立即购买  ￥"+data.getPrice1());
        }
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_buy:
                pay();
                break;
            case R.id.tv_video:
                Intent intentw = new Intent(context, WebViewActivity.class);
                intentw.putExtra("title", "视频教程");
                intentw.putExtra("url", "https://www.tutorial.example/apph5/hongbaojiaocheng.html");
                startActivity(intentw);
                break;
        }
    }


    @Override
    protected int getResourceId() {
        return R.layout.activity_wechat_hong_bao_detail;
    }


    private void pay(){
        DialogPaySelect dialog = new DialogPaySelect(context) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.id_layout_wxpay: //微信
                        payType = "wx";
                        dismiss();
                        // The numeric id is turned into a string by concatenation and sent as
                        // vipId.
                        creatPay(""+data.getId());
                        break;
                    case R.id.id_layout_alipay://支付宝
                        payType = "zfb";
                        dismiss();
                        creatPay(""+data.getId());
                        break;
                }
            }
        };
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the back press, for example when
        // leaving fullscreen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback when the screen is left or covered.
        Jzvd.releaseAllVideos();
    }

    /**
     * 发起支付
     */
    private void creatPay(String vipId) {
        // The progress dialog is closed in both callbacks below.
        showDialog("加载中");
        Map<String, Object> paramMap = CommonData.getCommMap(context);
        paramMap.put("payType", payType);
        paramMap.put("ip", NetworkUtils.getIPAddress(true));
        paramMap.put("vipId", vipId);
        paramMap.put("goodsType", "hongbao");
        // Common parameters plus payType, device IPv4 address, item id and a fixed goodsType are
        // sent as one JSON body.
        JSONObject jsonParam = new JSONObject(paramMap);
        Log.e("传数据", jsonParam.toString());
        Map<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        UmUtils.eventStatistics(context, "Click_Pay", params);   //友盟统计

        // Tagging with the activity lets OkGo cancel these requests by tag.
        PostRequest request = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.CreatePay).tag(this);
        request.upJson(jsonParam).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                stopDialog();
                LogUtils.e("发起支付", response.body());
                // A reply with a non-zero code ends here with no message, since the dialog is
                // already closed.
                if ("wx".equals(payType)) {
                    PayWxBean payWxBean = JsonUtil.parseJson(response.body(), PayWxBean.class);
                    if (payWxBean.getCode() == 0) {
                        wxPay(payWxBean);
                    }
                } else {
                    PayZfbBean payZfbBean = JsonUtil.parseJson(response.body(), PayZfbBean.class);
                    if (payZfbBean.getCode() == 0) {
                        zfbPay(payZfbBean);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                stopDialog();
                ToastUtils.showShort("暂无使用记录");
                Map<String, Object> params = new HashMap<>();
                params.put("payType", payType);
                params.put("onError", response.message());
                UmUtils.eventStatistics(context, "Pay_Fail", params);   //友盟统计
            }
        });
    }

    private void zfbPay(PayZfbBean payZfbBean) {
        PayZfbBean.DataBean dataBean = payZfbBean.getData();
        // Saved before the thread starts so the later server check has the order number.
        zfbOrderNo = dataBean.getOrderNo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WechatHongBaoDetailActivity.this);
                // payV2 blocks until the user finishes in the Alipay flow, which is why it runs on
                // its own thread; the result map is passed back to the main thread through
                // mHandler.
                Map<String, String> result = alipay.payV2(dataBean.getForm(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Created with the default constructor, so it is bound to the looper of the thread that builds
     * the activity, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than the success code is logged as a failure and the user
                    // is asked to retry.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A successful SDK status is not treated as final; the server is asked to
                        // confirm the order first.
                        checkZFBPayState();
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put("payType", payType);
                        params.put("onError", "resultStatus:" + resultStatus);
                        UmUtils.eventStatistics(context, "Pay_Fail", params);   //友盟统计
                        ToastUtils.showShort("支付失败,请重试");
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private void checkZFBPayState() {
        Map<String, Object> paramMap = CommonData.getCommMap(context);
        // The order number goes in the "Data" field.
        paramMap.put("Data", zfbOrderNo);
        JSONObject jsonParam = new JSONObject(paramMap);
        Log.e("传数据", jsonParam.toString());

        PostRequest request = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.alpayPayResult).tag(this);
        request.upJson(jsonParam).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e("检测支付宝支付结果", response.body());
                try {
                    BaseBean bean = JsonUtil.parseJson(response.body(), BaseBean.class);
                    if (bean.getCode() == 0) {
                        // Data "1" means paid and "0" means failed with bean.getError() shown; any
                        // other value with code 0 does nothing.
                        if ("1".equals(bean.getData())) {
                            //成功
                            showPaySuccess();
                            Map<String, Object> params = new HashMap<>();
                            params.put("payType", payType);
                            params.put("onSuccess", "支付成功");
                            UmUtils.eventStatistics(context, "Pay_Success", params);
                        } else if ("0".equals(bean.getData())) { //支付失败
                            ToastUtils.showShort(bean.getError());
                            Map<String, Object> params = new HashMap<>();
                            params.put("payType", payType);
                            params.put("onError", "error:" + bean.getError());
                            UmUtils.eventStatistics(context, "Pay_Fail", params);   //友盟统计
                        }
                    } else {
                        ToastUtils.showShort("支付失败了，请重新支付。");
                        Map<String, Object> params = new HashMap<>();
                        params.put("payType", payType);
                        params.put("onError", "code:" + bean.getCode());
                        UmUtils.eventStatistics(context, "Pay_Fail", params);   //友盟统计
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("支付失败了，请重新支付。");
                Map<String, Object> params = new HashMap<>();
                params.put("payType", payType);
                params.put("onError", "" + response.getException());
                UmUtils.eventStatistics(context, "Pay_Fail", params);   //友盟统计
                // A network error while checking closes the detail screen.
                finish();
            }
        });
    }


    /**
     * The single visible button opens the bill list and closes this screen; the cancel side gets
     * no listener.
     */
    private void showPaySuccess() {
        DialogSureCancel dialog = new DialogSureCancel(context);
        dialog.settile("温馨提示");
        dialog.setMsg("恭喜您已购买成功！");
        dialog.setLeftBtn("查看序列号");
        dialog.setRightVisible(false);
        dialog.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, WechatHongBaoBillListActivity.class));
                WechatHongBaoDetailActivity.this.finish();
            }
        }, null);
    }


    private void wxPay(PayWxBean payWxBean) {
        PayWxBean.DataBean data = payWxBean.getData();
        // Persists the WeChat order number under a fixed key before the payment request is sent.
        SPUtils.put(context, "wechat_pay_orderno", data.getOrderNo());

        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The app id comes from the server reply and is registered before sendReq.
        api.registerApp(data.getAppid());
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        // sendReq only hands the request to the WeChat app; the outcome is not returned here.
        api.sendReq(request);
    }
}
