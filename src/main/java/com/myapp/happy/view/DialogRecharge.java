/*
 * Runs a two-panel recharge dialog: the left panel lists GiftBean packages, and tapping one fills
 * in the price and description, then slides in the right payment panel. The Alipay and WeChat rows
 * set payType, which defaults to "zfb". The pay button posts an order request to the server, and
 * the reply is parsed by the current payType. The WeChat branch hands the server's signed fields
 * to the WeChat SDK and closes the dialog. The Alipay branch runs PayTask on a worker thread and
 * passes the result through mHandler to the main thread; on success it asks the server to confirm
 * the order by its number before it reports, posts PAY_SUCCESS on EventBus and dismisses.
 */
package com.myapp.happy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.RechargeAdapter;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.my.AliPayResult;
import com.myapp.happy.bean.my.PayWxBean;
import com.myapp.happy.bean.my.PayZfbBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.listener.OnDaShangListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.album.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DialogRecharge extends Dialog implements View.OnClickListener {
    private Context mContext;
    private LinearLayout llLeft;
    private LinearLayout llRight;
    private EditText etContent;
    private OnDaShangListener onClickListener;
    private ImageView idImgAlipay;
    private ImageView idImgWxpay;
    private List<GiftBean> list;
    private LoadingDialog dialog;
    /**
     * Sent as payType in the order request and read again when the reply arrives to choose which
     * bean to parse, so it must not change while a request is pending.
     */
    private String payType = "zfb";
    /**
     * Set only by the adapter click; creatPay reads its id, so a package must be chosen before
     * tv_pay is pressed.
     */
    private GiftBean giftBean;

    /**
     * The whole view is built here in the constructor, so every view field is ready before show()
     * is called; the list is shared with the adapter, and positions index into it.
     */
    public DialogRecharge(Context context, List<GiftBean> list, OnDaShangListener onClickListener) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.onClickListener = onClickListener;
        initView();
    }

    void initView() {
        setContentView(R.layout.dialog_recharge);
        // Created once and reused: shown at the start of creatPay and dismissed in both of its
        // callbacks.
        dialog = new LoadingDialog(mContext);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        llLeft = (LinearLayout) findViewById(R.id.ll_left);
        llRight = (LinearLayout) findViewById(R.id.ll_right);
        LinearLayout llWxpay = (LinearLayout) findViewById(R.id.id_layout_wxpay);
        LinearLayout llAlipay = (LinearLayout) findViewById(R.id.id_layout_alipay);

        TextView tvPay = (TextView) findViewById(R.id.tv_pay);
        idImgAlipay = (ImageView) findViewById(R.id.id_img_alipay);
        idImgWxpay = (ImageView) findViewById(R.id.id_img_wxpay);
        TextView tvRmb = (TextView) findViewById(R.id.tv_rmb);
        TextView tvYueDouDesc = (TextView) findViewById(R.id.tv_yue_dou_desc);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        RecyclerView rvRecharge = (RecyclerView) findViewById(R.id.rv);
        rvRecharge.setLayoutManager(manager);
        RechargeAdapter adapter = new RechargeAdapter(mContext, list);
        rvRecharge.setAdapter(adapter);

        // Position indexes the same list the adapter holds, so tapping row 2 selects list.get(2)
        // as the package to pay for.
        adapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {
                giftBean = list.get(position);
                // With disName "6", disValue "60" and memo "x", the panel shows "¥6" and "60悦豆x";
                // the strings are joined as they stand, with no formatting.
                tvRmb.setText("¥" + giftBean.getDisName());
                tvYueDouDesc.setText(giftBean.getDisValue() + "悦豆" + giftBean.getMemo());
                showPay();
            }
        });

        ivClose.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        llWxpay.setOnClickListener(this);

        Window window = getWindow();
        // A fresh LayoutParams replaces the window's attributes, with both offsets set to zero,
        // before the transparent background is applied.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.screen_background_dark_transparent);
    }

    /**
     * Slides the list panel out and the payment panel in; iv_back in onClick reverses both, so
     * exactly one panel is visible at a time.
     */
    private void showPay() {
        Animation left2Left = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_to_left);
        Animation right2Left = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_to_left);

        llLeft.startAnimation(left2Left);
        llLeft.setVisibility(View.GONE);
        llRight.startAnimation(right2Left);
        llRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Both animations are loaded on every click, but only the iv_back case uses them.
        Animation left2Right = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_to_right);
        Animation left2LeftIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_to_left_in);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_back:
                llLeft.startAnimation(left2LeftIn);
                llLeft.setVisibility(View.VISIBLE);
                llRight.startAnimation(left2Right);
                llRight.setVisibility(View.GONE);
                break;
            case R.id.tv_pay:
                creatPay();
                break;
            // The two cases toggle payType and swap the select and unselect icons, so the icons
            // always match the value that will be sent.
            case R.id.id_layout_alipay:
                payType = "zfb";
                idImgAlipay.setImageResource(R.mipmap.select);
                idImgWxpay.setImageResource(R.mipmap.unselect);
                break;
            case R.id.id_layout_wxpay:
                payType = "wx";
                idImgWxpay.setImageResource(R.mipmap.select);
                idImgAlipay.setImageResource(R.mipmap.unselect);
                break;
        }
    }

    /**
     * Builds the order request from the common parameter map plus the chosen method, goods type
     * "dou", the device IP and the selected package id, then sends it as a JSON body.
     */
    private void creatPay() {
        dialog.show();
        Map<String, Object> map = CommonData.getCommMap(mContext);
        map.put("payType", payType);
        map.put("goodsType", "dou");
        // Passing true asks NetworkUtils for an IPv4 address.
        map.put("ip", NetworkUtils.getIPAddress(true));
        map.put("vipId", giftBean.getId());
        JSONObject jsonObject = new JSONObject(map);
        Log.e("传数据", jsonObject.toString());
        Map<String, Object> umengMap = new HashMap<>();
        umengMap.put("payType", payType);
        // Logs a Click_Pay analytics event tagged with the payment method before the request goes
        // out.
        UmUtils.eventStatistics(mContext, "Click_Pay", umengMap);

        // tag(this) lets OkGo cancel this dialog's requests by tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.CreatePay)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.dismiss();
                        LogUtils.e("发起支付", response.body());
                        // payType is read here, when the reply arrives, not when the request was
                        // sent; "wx" selects PayWxBean and any other value selects PayZfbBean.
                        if ("wx".equals(payType)) {
                            PayWxBean payWxBean = JsonUtil.parseJson(response.body(), PayWxBean.class);
                            int code = payWxBean.getCode();
                            // If the code is not zero, the loader is already hidden and nothing
                            // else happens, so the dialog stays open on the payment panel.
                            if (code == 0) {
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
                        dialog.dismiss();
                        ToastUtils.showShort("暂无使用记录");
                        Map<String, Object> umengMap = new HashMap<>();
                        umengMap.put("payType", payType);
                        umengMap.put("onError", response.message());
                        UmUtils.eventStatistics(mContext, "Pay_Fail", umengMap);
                    }
                });
    }

    private void wxPay(PayWxBean payWxBean) {
        PayWxBean.DataBean wxBean = payWxBean.getData();
        // The order number is saved under "wechat_pay_orderno" before launch; this dialog does no
        // result check of its own for WeChat.
        SPUtils.put(mContext, "wechat_pay_orderno", wxBean.getOrderNo());
        // The API is created with a null app id and then registered with the app id returned by
        // the server.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        // 将该app注册到微信
        msgApi.registerApp(wxBean.getAppid());
        // Every PayReq field, including the sign, is copied from the server's data; nothing is
        // computed on the client.
        PayReq request = new PayReq();
        request.appId = wxBean.getAppid();
        request.partnerId = wxBean.getPartnerid();
        request.prepayId = wxBean.getPrepayid();
        request.packageValue = wxBean.getPackageX();
        request.nonceStr = wxBean.getNoncestr();
        request.timeStamp = wxBean.getTimestamp();
        request.sign = wxBean.getSign();
        msgApi.sendReq(request);
        // The dialog closes right after the request is sent to WeChat; the payment outcome is not
        // awaited here.
        dismiss();
    }


    /**
     * The message code that marks Alipay results sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set in zfbPay and read later by checkZFBPayState to confirm that same order with the server.
     */
    private String zfbOrderNo;

    /**
     * payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread; mContext
     * is cast to Activity, so the dialog must be built with an Activity context.
     */
    private void zfbPay(PayZfbBean payZfbBean) {
        final PayZfbBean.DataBean dataBean = payZfbBean.getData();
        zfbOrderNo = dataBean.getOrderNo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                // The form string from the server is passed unchanged; true asks the SDK to show
                // its own loading UI.
                Map<String, String> result = alipay.payV2(dataBean.getForm(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is posted to mHandler so the UI handling runs on the Handler's
                // thread, not on the worker.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so the
     * dialog must be built on the UI thread for the toasts and dismiss calls to run there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The status is compared as a string; any value other than the success code
                    // goes to the failure branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        checkZFBPayState();
                    } else {
                        // A client-side failure logs Pay_Fail with the status, shows a toast and
                        // closes the dialog without contacting the server.
                        Map<String, Object> umengMap = new HashMap<>();
                        umengMap.put("payType", payType);
                        umengMap.put("onError", "resultStatus:" + resultStatus);
                        UmUtils.eventStatistics(mContext, "Pay_Fail", umengMap);
                        ToastUtils.showShort("支付失败,请重试");
                        dismiss();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Asks the server for the final state of zfbOrderNo, which is sent under the key "Data", and
     * reports the outcome before closing.
     */
    private void checkZFBPayState() {
        Map<String, Object> map = CommonData.getCommMap(mContext);
        map.put("Data", zfbOrderNo);
        JSONObject jsonObject = new JSONObject(map);
        Log.e("传数据", jsonObject.toString());
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.alpayPayResult)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("检测支付宝支付结果", response.body());
                        try {
                            BaseBean baseBean = JsonUtil.parseJson(response.body(), BaseBean.class);
                            int code = baseBean.getCode();
                            if (code == 0) {
                                // Data "1" means paid: a toast, a PAY_SUCCESS event with no
                                // payload, and Pay_Success analytics; "0" shows the server's error
                                // text. Any other value only closes the dialog.
                                if ("1".equals(baseBean.getData())) {
                                    ToastUtils.showShort("恭喜购买成功");
                                    EventBus.getDefault().post(new MessageEvent(EventType.PAY_SUCCESS, null));
                                    Map<String, Object> umengMap = new HashMap<>();
                                    umengMap.put("payType", payType);
                                    umengMap.put("onSuccess", "支付成功");
                                    UmUtils.eventStatistics(mContext, "Pay_Success", umengMap);
                                } else if ("0".equals(baseBean.getData())) {
                                    ToastUtils.showShort(baseBean.getError());
                                    Map<String, Object> umengMap = new HashMap<>();
                                    umengMap.put("payType", payType);
                                    umengMap.put("onError", "error:" + baseBean.getError());
                                    UmUtils.eventStatistics(mContext, "Pay_Fail", umengMap);
                                }
                            } else {
                                // A non-zero code is treated as a failed payment whatever the data
                                // field holds.
                                ToastUtils.showShort("支付失败了，请重新支付。");
                                Map<String, Object> umengMap = new HashMap<>();
                                umengMap.put("payType", payType);
                                umengMap.put("onError", "code:" + baseBean.getCode());
                                UmUtils.eventStatistics(mContext, "Pay_Fail", umengMap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Outside the try block, so the dialog closes after every success reply,
                        // whether the parse worked or not.
                        dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("支付失败了，请重新支付。");
                        Map<String, Object> umengMap = new HashMap<>();
                        umengMap.put("payType", payType);
                        umengMap.put("onError", response.getException() + "");
                        UmUtils.eventStatistics(mContext, "Pay_Fail", umengMap);
                        dismiss();
                    }
                });

    }
}
