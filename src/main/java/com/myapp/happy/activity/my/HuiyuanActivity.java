/*
 * Runs the membership screen, which shows a fixed four-column grid of privilege tiles, a
 * horizontal list of price options loaded from the server, and the member's expiry date. initView
 * sets up both lists, and initData starts the user-info and price requests. Parsed prices are kept
 * in payList and the tapped option in selectPosition. The pay button opens a DialogPaySelect,
 * whose choice sets payType and calls creatPay; creatPay posts an order and passes the reply to
 * wxPay or zfbPay according to payType. The zfbPay result comes back through mHandler and is
 * confirmed with the server in checkZFBPayState, while wxPay stores the order number and sends the
 * request.
 */
package com.myapp.happy.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.WebViewActivity;
import com.myapp.happy.adapter.HyAdapter;
import com.myapp.happy.adapter.SquareTopAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SquareTopBean;
import com.myapp.happy.bean.my.AliPayResult;
import com.myapp.happy.bean.my.GetVipPriceBean;
import com.myapp.happy.bean.my.PayWxBean;
import com.myapp.happy.bean.my.PayZfbBean;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogPaySelect;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HuiyuanActivity extends BaseActivity {
    /**
     * HuiyuanActivity_ViewBinding assigns these four views, which is why they are package-private;
     * mRv holds the privilege grid and mRvHy holds the price options.
     */
    RecyclerView mRv;
    RecyclerView mRvHy;
    TextView tvPay;
    TextView tvExpire;
    private Context mCtx;
    //支付类型
    private String payType = "";
    /**
     * Stays null until getVipPrice parses a reply, and checkData does nothing while it is null;
     * the same list object backs the HyAdapter.
     */
    private List<GiftBean> payList;
    /**
     * Index into payList of the chosen price. It starts at 0, so the first option is ordered if
     * the user never taps one, and it is passed to HyAdapter as the initial selection.
     */
    private int selectPosition = 0;

    @Override
    protected void initView() {
        super.initView();
        // Must be set before initHyPrivilege and initHy, because both build their layout managers
        // and adapters from mCtx.
        mCtx = this;
        initHyPrivilege();
        initHy();
    }

    private void initHy() {
        // Only the layout manager is set here; the adapter is attached in getVipPrice once prices
        // arrive.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false);
        mRvHy.setLayoutManager(layoutManager);
    }

    private void initHyPrivilege() {
        // Eight tiles in four columns give two rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 4);
        mRv.setLayoutManager(gridLayoutManager);
        ArrayList<SquareTopBean> list = new ArrayList<>();
        list.add(new SquareTopBean("身份标识", R.mipmap.hy_shenfen_biaoshi));
        list.add(new SquareTopBean("动态置顶", R.mipmap.hy_dongtai_zhiding));
        list.add(new SquareTopBean("会员红名", R.mipmap.hy_hy_hongming));
        list.add(new SquareTopBean("悦豆加成", R.mipmap.hy_yuedou_jia_cheng));
        list.add(new SquareTopBean("额外悦豆", R.mipmap.hy_ewai_yuedou));
        list.add(new SquareTopBean("免广告打扰", R.mipmap.hy_mian_guanggao));
        list.add(new SquareTopBean("经验加成", R.mipmap.hy_jingyang_jiacheng));
        list.add(new SquareTopBean("了解特权", R.mipmap.hy_liaojie_tequan));
        SquareTopAdapter adapter = new SquareTopAdapter(mCtx, list);
        mRv.setAdapter(adapter);
        adapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Position 7 is the last tile ("了解特权") and is the only one that opens a page in
                // WebViewActivity; taps on the other tiles do nothing.
                if (position == 7) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "会员特权");
                    intent.putExtra("url", "https://www.vip-pages.example/apph5/tqsm.html");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The two requests are independent, so their replies can arrive in either order.
        getUserMessage();
        getVipPrice();
    }

    private void getUserMessage() {
        // The loading dialog is closed in both onSuccess and onFailed.
        showDialog("加载中");
        Map<String, Object> commMap = CommonData.getCommMap(context);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.getUserMessageUrl, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String msg) {
                stopDialog();
                UserMsgBean userMsgBean = JsonUtil.parseJson(msg, UserMsgBean.class);
                // The expiry text is set only when the reply parses and isVip is 1; otherwise
                // tvExpire keeps its layout text.
                if (userMsgBean != null && userMsgBean.getIsVip() == 1) {
                    //到期时间
                    String vipEndTime = userMsgBean.getVipEndTime();
                    tvExpire.setText(vipEndTime + "到期");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

    /**
     * Handles clicks from the three views wired in HuiyuanActivity_ViewBinding and picks the
     * action by view id.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_img_back) {
            onBackPressed();
        } else if (id == R.id.tv_pay) {
            checkData();
        } else if (id == R.id.tv_yt_hy_xy) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", "悦图会员协议");
            intent.putExtra("url", "https://www.vip-pages.example/apph5/hyjc.html");
            context.startActivity(intent);
        }
    }

    /**
     * 检查数据
     */
    private void checkData() {
        // A null payList means prices have not loaded or did not parse, so tapping pay shows no
        // dialog.
        if (payList != null) {
            // The option id is read once, before the dialog opens, so changing the selection while
            // the dialog is showing does not change the order.
            int id = payList.get(selectPosition).getId();
            new DialogPaySelect(mCtx) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    int viewId = v.getId();
                    // Each branch sets payType before calling creatPay, because creatPay and its
                    // callbacks read that field to build the request and pick the payment path.
                    if (viewId == R.id.id_layout_alipay) {
                        payType="zfb";
                        dismiss();
                        creatPay("" + id);
                    } else if (viewId == R.id.id_layout_wxpay) {
                        payType="wx";
                        dismiss();
                        creatPay("" + id);
                    }
                }
            }.show();
        }
    }

    /**
     * 第一个布局设为选中样式，另外两个设为默认样式
     */
    private void setLayoutBag(LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3) {

        linearLayout1.setBackgroundResource(R.drawable.juxing_6);
        linearLayout2.setBackgroundResource(R.drawable.juxing_8);
        linearLayout3.setBackgroundResource(R.drawable.juxing_8);
        // Each child TextView gets a new text colour and any other child gets a new background
        // colour: white for the selected layout and color_FC674D for the other two.
        for (int i = 0; i < linearLayout1.getChildCount(); i++) {
            if (linearLayout1.getChildAt(i) instanceof TextView) {
                ((TextView) linearLayout1.getChildAt(i)).setTextColor(context.getResources().getColor(R.color.white));
            } else {
                linearLayout1.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        for (int i = 0; i < linearLayout2.getChildCount(); i++) {
            if (linearLayout2.getChildAt(i) instanceof TextView) {
                ((TextView) linearLayout2.getChildAt(i)).setTextColor(context.getResources().getColor(R.color.color_FC674D));
            } else {
                linearLayout2.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.color_FC674D));
            }
        }
        for (int i = 0; i < linearLayout3.getChildCount(); i++) {
            if (linearLayout3.getChildAt(i) instanceof TextView) {
                ((TextView) linearLayout3.getChildAt(i)).setTextColor(context.getResources().getColor(R.color.color_FC674D));
            } else {
                linearLayout3.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.color_FC674D));
            }
        }
    }

    private void getVipPrice() {
        Map<String, Object> map = CommonData.getCommMap(context);
        // Adds "android" under the "Data" key on top of the common fields.
        map.put("Data", "android");
        JSONObject jsonObject = new JSONObject(map);
        Log.e("传数据", jsonObject.toString());
        // This request's reply fills payList and the price list on screen.
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetVipPrice, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String msg) {
                // payList is replaced by the parsed reply even when that reply is empty; an empty
                // list leaves mRvHy without an adapter.
                payList = JsonUtil.parseJson(msg, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (payList != null && payList.size() > 0) {
                    // HyAdapter gets selectPosition as its initial selection, and each tap on an
                    // option overwrites selectPosition.
                    HyAdapter adapter = new HyAdapter(mCtx, payList, selectPosition);
                    mRvHy.setAdapter(adapter);
                    adapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            selectPosition = position;
                        }
                    });
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
        // Posts the same fields as a JSON body to the same endpoint. Its reply is only logged and
        // parsed into GetVipPriceBean, and a failure shows a short toast.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.GetVipPrice)
                .tag(this)
                .upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e("开通会员的价格", response.body());
                GetVipPriceBean jsonObject = JsonUtil.parseJson(response.body(), GetVipPriceBean.class);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("暂无使用记录");
            }
        });
    }

    /**
     * Builds the order from payType, the device IP and the option id, and records a Click_Pay
     * event before sending.
     */
    private void creatPay(String payId) {
        showDialog("加载中");
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("payType", payType);
        // The true argument asks NetworkUtils for an IPv4 address.
        map.put("ip", NetworkUtils.getIPAddress(true));
        map.put("vipId", payId);
        JSONObject jsonObject = new JSONObject(map);
        Log.e("传数据", jsonObject.toString());
        Map<String, Object> umMap = new HashMap<>();
        umMap.put("payType", payType);
        UmUtils.eventStatistics(mCtx, "Click_Pay", umMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.CreatePay)
                .tag(this)
                .upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                stopDialog();
                LogUtils.e("发起支付", response.body());
                // Only "wx" takes the WeChat branch; every other payType, including "zfb", is
                // parsed as PayZfbBean. A non-zero code starts no payment and shows no message.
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
                Map<String, Object> umMap = new HashMap<>();
                umMap.put("payType", payType);
                umMap.put("onError", response.message());
                UmUtils.eventStatistics(mCtx, "Pay_Fail", umMap);
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void zfbPay(PayZfbBean payZfbBean) {
        PayZfbBean.DataBean dataBean = payZfbBean.getData();
        // Saved so that checkZFBPayState can later ask the server about this order.
        zfbOrderNo = dataBean.getOrderNo();
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(HuiyuanActivity.this);
                // payV2 returns only when the payment flow ends, so it runs on its own thread and
                // sends the result map to mHandler tagged with SDK_PAY_FLAG.
                Map<String, String> result = alipay.payV2(dataBean.getForm(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Holds the most recent order number from zfbPay; checkZFBPayState sends it as "Data".
     */
    private String zfbOrderNo;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with no Looper argument, so the handler is tied to the thread that builds the
     * activity, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        checkZFBPayState();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Map<String, Object> umMap = new HashMap<>();
                        // Any other status, including an empty or missing one, is logged as
                        // Pay_Fail with the status and shown as a failure toast.
                        umMap.put("payType", payType);
                        umMap.put("onError", "resultStatus:" + resultStatus);
                        UmUtils.eventStatistics(mCtx, "Pay_Fail", umMap);
                        ToastUtils.showShort("支付失败,请重试");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //检测支付宝支付结果
    private void checkZFBPayState() {
        Map<String, Object> map = CommonData.getCommMap(context);
        // The server decides the order's real state from the order number saved by zfbPay.
        map.put("Data", zfbOrderNo);
        JSONObject jsonObject = new JSONObject(map);
        Log.e("传数据", jsonObject.toString());
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.alpayPayResult)
                .tag(this)
                .upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e("检测支付宝支付结果", response.body());
                try {
                    BaseBean baseBean = JsonUtil.parseJson(response.body(), BaseBean.class);
                    // Code 0 with Data "1" means success; code 0 with Data "0" shows the server's
                    // error; code 0 with any other Data shows nothing; a non-zero code shows a
                    // retry toast. A null or bad reply throws inside the try, and the catch prints
                    // the stack trace.
                    if (baseBean.getCode() == 0) {
                        if ("1".equals(baseBean.getData())) {
                            ToastUtils.showShort("恭喜开通会员成功");
                            // Stores 1 under user_vip_message_sp through SPUtils, so the member
                            // flag outlives this screen.
                            SPUtils.put(MyApplication.context, "user_vip_message_sp", 1);
                            finish();
                            Map<String, Object> umMap = new HashMap<>();
                            umMap.put("payType", payType);
                            umMap.put("onSuccess", "支付成功");
                            UmUtils.eventStatistics(mCtx, "Pay_Success", umMap);
                        } else if ("0".equals(baseBean.getData())) {
                            ToastUtils.showShort(baseBean.getError());
                            Map<String, Object> umMap = new HashMap<>();
                            umMap.put("payType", payType);
                            umMap.put("onError", "error:" + baseBean.getError());
                            UmUtils.eventStatistics(mCtx, "Pay_Fail", umMap);
                        }
                    } else {
                        ToastUtils.showShort("支付失败了，请重新支付。");
                        Map<String, Object> umMap = new HashMap<>();
                        umMap.put("payType", payType);
                        umMap.put("onError", "code:" + baseBean.getCode());
                        UmUtils.eventStatistics(mCtx, "Pay_Fail", umMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every outcome, including a caught exception, so the screen closes
                // whether the payment was confirmed or not.
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("支付失败了，请重新支付。");
                Map<String, Object> umMap = new HashMap<>();
                umMap.put("payType", payType);
                umMap.put("onError", "" + response.getException());
                UmUtils.eventStatistics(mCtx, "Pay_Fail", umMap);
                // A network failure also closes the screen after it records Pay_Fail with the
                // exception text.
                finish();
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(PayWxBean payWxBean) {
        PayWxBean.DataBean dataBean = payWxBean.getData();
        // The order number is saved under wechat_pay_orderno, because nothing in this class
        // receives the WeChat result.
        SPUtils.put(context, "wechat_pay_orderno", dataBean.getOrderNo());
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        // The app is registered with the appid from the server reply before sendReq; every PayReq
        // field below is copied unchanged from that reply.
        msgApi.registerApp(dataBean.getAppid());
        PayReq request = new PayReq();
        request.appId = dataBean.getAppid();
        request.partnerId = dataBean.getPartnerid();
        request.prepayId = dataBean.getPrepayid();
        request.packageValue = dataBean.getPackageX();
        request.nonceStr = dataBean.getNoncestr();
        request.timeStamp = dataBean.getTimestamp();
        request.sign = dataBean.getSign();
        msgApi.sendReq(request);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_huiyuan;
    }

}
