/*
 * Runs the purchase screen for a custom avatar order. The product bean arrives as a sticky
 * EventBus event. The user picks half or full body, a count from 1 to 3, an urgent flag and a
 * cropped photo, and enters a WeChat ID and a remark. The order is created on the server with a
 * semicolon-joined Data string, then handed to the WeChat or Alipay SDK. Alipay results come back
 * through a worker thread and a main-thread Handler and are then confirmed with the server. WeChat
 * success can only come back as a PAY_SUCCESS event. Fields such as data, count, isHalf, priceStr,
 * resultUri and payType carry state between these steps.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.DingZhiTouXBean;
import com.myapp.happy.bean.my.AliPayResult;
import com.myapp.happy.bean.my.PayWxBean;
import com.myapp.happy.bean.my.PayZfbBean;
import com.myapp.happy.eventbus.CommonMessageEvent;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.ImageToBase64Utils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogPaySelect;
import com.myapp.happy.view.DialogSureCancel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 购买定制头像
 */

public class DingZhiTouXBuyActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_half)
    TextView tv_half;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_jia_ji)
    TextView tv_jia_ji;
    @BindView(R.id.rl_reduce)
    RelativeLayout rl_reduce;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Preview of the cropped photo, filled in onActivityResult once a crop succeeds.
     */
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.et_wechat)
    EditText et_wechat;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    /**
     * Product bean, set only by the sticky DING_ZHI_TOU_X event; the image, title, description,
     * prices and order id are all read from it.
     */
    private DingZhiTouXBean data;
    /**
     * Chooses between the android_priceN getters (half body) and the android_priceNquan getters
     * (full body) in showPrice.
     */
    private boolean isHalf = true;//true=半人身

    @Override
    protected int getResourceId() {
        return R.layout.activity_ding_zhi_tou_x_buy;
    }

    @Override
    protected void initView() {
        // Registering with EventBus delivers any pending sticky event at once, and that is how
        // data gets set; initData shows nothing if data is still null.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky, so a bean posted before this activity existed still arrives; events of other types
     * are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(CommonMessageEvent messageEvent) {
        EventType eventType = messageEvent.getEventType();
        if (eventType == EventType.DING_ZHI_TOU_X) {
            data = (DingZhiTouXBean) messageEvent.getMessage();
        }
    }

    /**
     * The WeChat branch ends at sendReq, so a WeChat success can reach this screen only through
     * this PAY_SUCCESS event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event != null && event.getEventType() == EventType.PAY_SUCCESS) {
            showPaySuccess();
        }
    }

    @Override
    protected void initData() {
        if (data != null) {
            String imgs = data.getImgs();
            String url = "";
            if (!TextUtils.isEmpty(imgs)) {
                // imgs may hold several URLs joined by semicolons, and only the first is shown;
                // for example "a.jpg;b.jpg" loads "a.jpg", while a string without a semicolon is
                // used whole.
                if (imgs.contains(";")) {
                    String[] split = imgs.split(";");
                    url = split[0];
                } else {
                    url = imgs;
                }
                GlideUtils.load(context, url, iv);
            }
            // At this point count is 1 and isHalf is true, so the first price shown is
            // android_price1.
            showPrice();
            tv_name.setText(data.getTitle());
            tv_desc.setText(data.getDes());
        }
    }

    /**
     * Kept within 1 to 3 by the add and reduce clicks, which are the only values showPrice maps to
     * a price.
     */
    private int count = 1;//数量
    private boolean isJiaJi = false;//加急
    private String price;
    /**
     * Holds the name of the chosen price field, not the amount; creatPay sends this key to the
     * server.
     */
    private String priceStr;//android_price1quan
    private String wechatStr;
    private String remark;

    @OnClick({R.id.iv_back, R.id.tv_half, R.id.tv_total, R.id.rl_reduce, R.id.rl_add
            , R.id.rl_photo, R.id.tv_jia_ji, R.id.tv_buy})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_half:
                // Each body-type tap restyles both buttons and recomputes the price for the
                // current count.
                isHalf = true;
                showHalf();
                showPrice();
                break;
            case R.id.tv_total:
                isHalf = false;
                showHalf();
                showPrice();
                break;
            case R.id.rl_add:
                // Clamped to an upper limit: tapping add at 3 goes to 4 and is reset to 3, so the
                // display and price stay on 3.
                count = count + 1;
                if (count == 4) {
                    count = 3;
                }
                showTextCount();
                showPrice();
                break;
            case R.id.rl_reduce:
                // Clamped to a lower limit: tapping reduce at 1 goes to 0 and is reset to 1.
                count = count - 1;
                if (count == 0) {
                    count = 1;
                }
                showTextCount();
                showPrice();
                break;
            case R.id.rl_photo:
                getPhoto();
                break;
            // Urgency only changes styling here and does not change the shown price; creatPay
            // reads the flag as the first Data field.
            case R.id.tv_jia_ji:
                isJiaJi = !isJiaJi;
                showJiaJi();
                break;
            case R.id.tv_buy:
                checkData();
                break;
        }
    }

    /**
     * Checks in order: a cropped photo must exist, then a non-empty WeChat ID. The remark may be
     * empty. Only then is the payment dialog shown.
     */
    private void checkData() {
        if (resultUri == null) {
            ToastUtils.showShort("请选择图片");
            return;
        }
        wechatStr = et_wechat.getText().toString().trim();
        if (TextUtils.isEmpty(wechatStr)) {
            ToastUtils.showShort("请输入你的微信号");
            return;
        }
        remark = et_remark.getText().toString().trim();
        pay();
    }

    /**
     * The crop output file name is "<current millis>" followed by this name in the cache dir, so
     * each crop writes a new file instead of overwriting the last.
     */
    private String destinationFileName = "SampleCropImage.png";
    private final static int IMAGE_PICKER = 0x309;
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private Uri resultUri;

    private void getPhoto() {
        // Requests exactly one image, which is why only result.get(0) is read.
        AlbumPic.selectImage(this, mAlbumFiles, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> result) {
                long l = System.currentTimeMillis();
                // Starts a square crop capped at 2000x2000 pixels. The result returns to
                // onActivityResult under UCrop.REQUEST_CROP.
                UCrop.of(Uri.fromFile(new File(result.get(0).getPath())),
                        Uri.fromFile(new File(getCacheDir(), "" + l + destinationFileName)))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(2000, 2000)
                        .start(DingZhiTouXBuyActivity.this);
            }
        });
    }

    /**
     * Maps the pair (isHalf, count) to a price getter and its field name. For example, isHalf
     * false with count 2 gives price from getAndroid_price2quan and priceStr "android_price2quan".
     * A count outside 1 to 3 would leave both values from the previous call.
     */
    private void showPrice() {
        if (data == null) {
            return;
        }
        if (isHalf) {
            if (count == 1) {
                price = data.getAndroid_price1() + "";
                priceStr = "android_price1";
            } else if (count == 2) {
                price = data.getAndroid_price2() + "";
                priceStr = "android_price2";
            } else if (count == 3) {
                price = data.getAndroid_price3() + "";
                priceStr = "android_price3";
            }
        } else {
            if (count == 1) {
                price = data.getAndroid_price1quan() + "";
                priceStr = "android_price1quan";
            } else if (count == 2) {
                price = data.getAndroid_price2quan() + "";
                priceStr = "android_price2quan";
            } else if (count == 3) {
                price = data.getAndroid_price3quan() + "";
                priceStr = "android_price3quan";
            }
        }
        tv_price.setText("￥" + price);
    }

    private void showTextCount() {
        tv_count.setText(count + "");
    }

    /**
     * Swaps the two style pairs so exactly one of the half and full buttons looks selected.
     */
    private void showHalf() {
        if (isHalf) {
            tv_half.setBackgroundResource(R.drawable.shape_blue_2);
            tv_half.setTextColor(ColorUtils.getColor(R.color.white));
            tv_total.setBackgroundResource(R.drawable.shape_white_blue2);
            tv_total.setTextColor(ColorUtils.getColor(R.color.blue2));
        } else {
            tv_half.setBackgroundResource(R.drawable.shape_white_blue2);
            tv_half.setTextColor(ColorUtils.getColor(R.color.blue2));
            tv_total.setBackgroundResource(R.drawable.shape_blue_2);
            tv_total.setTextColor(ColorUtils.getColor(R.color.white));
        }
    }

    private void showJiaJi() {
        if (isJiaJi) {
            tv_jia_ji.setBackgroundResource(R.drawable.shape_blue_2);
            tv_jia_ji.setTextColor(ColorUtils.getColor(R.color.white));
        } else {
            tv_jia_ji.setBackgroundResource(R.drawable.shape_white_blue2);
            tv_jia_ji.setTextColor(ColorUtils.getColor(R.color.blue2));
        }
    }

    private String payType = "";

    /**
     * Each pay choice sets payType before calling creatPay, because creatPay and its callbacks
     * branch on that field. Taps on other views in the dialog do nothing here.
     */
    private void pay() {
        new DialogPaySelect(context) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                switch (view.getId()) {
                    case R.id.id_layout_alipay:
                        payType = "zfb";
                        dismiss();
                        creatPay(data.getId() + "");
                        break;
                    case R.id.id_layout_wxpay:
                        payType = "wx";
                        dismiss();
                        creatPay(data.getId() + "");
                        break;
                }
            }
        }.show();
    }


    //创建订单
    private void creatPay(String vipIdNo) {
        // Builds the order request from the common map plus pay type, device IP, product id and
        // goods type. The Data string is the urgent flag, price key, WeChat ID, base64 photo and
        // remark, joined by semicolons. Because the image prefix "data:image/jpg;base64," itself
        // contains a semicolon, the string splits into six pieces. An example is
        // "1;android_price2;myid;data:image/jpg;base64,<b64>;a+b".
        showDialog("加载中");
        Map<String, Object> stringObjectMap = CommonData.getCommMap(context);
        stringObjectMap.put("payType", payType);
        stringObjectMap.put("ip", NetworkUtils.getIPAddress(true));
        stringObjectMap.put("vipId", vipIdNo);
        stringObjectMap.put("goodsType", "touxiang");
        String dataStr = "";
        if (isJiaJi) {
            dataStr = "1;";//加急是1，不加急是0
        } else {
            dataStr = "0;";
        }
        dataStr = dataStr + priceStr + ";";
        dataStr = dataStr + wechatStr + ";";
        dataStr = dataStr + "data:image/jpg;base64," + ImageToBase64Utils.imageToBase64(resultUri.getPath()) + ";";
        try {
            // URL-encoding turns a space into "+" and a semicolon into "%3B", so the remark cannot
            // add separators to Data. The encoded value overwrites the field, which checkData
            // re-reads from the EditText on each buy tap.
            remark = URLEncoder.encode(remark, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        dataStr = dataStr + remark;
        stringObjectMap.put("Data", dataStr);
        JSONObject object = new JSONObject(stringObjectMap);
        Log.e("传数据", object.toString());
        // Logs a Click_Pay analytics event tagged with the pay type before the request is sent.
        Map<String, Object> maps = new HashMap<>();
        maps.put("payType", payType);
        UmUtils.eventStatistics(context, "Click_Pay", maps);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.CreatePay)
                .tag(this)
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopDialog();
                        LogUtils.e("发起支付", response.body());
                        // Parses the response by the pay type chosen earlier; code 0 means the
                        // order was created. Any other code just closes the loading dialog.
                        if ("wx".equals(payType)) {
                            PayWxBean wxBean = JsonUtil.parseJson(response.body(), PayWxBean.class);
                            if (wxBean.getCode() == 0) {
                                wxPay(wxBean);
                            }
                        } else {
                            PayZfbBean wxBean = JsonUtil.parseJson(response.body(), PayZfbBean.class);
                            if (wxBean.getCode() == 0) {
                                zfbPay(wxBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        stopDialog();
                        ToastUtils.showShort("暂无使用记录");
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("payType", payType);
                        maps.put("onError", response.message());
                        UmUtils.eventStatistics(context, "Pay_Fail", maps);
                    }
                });
    }

    /**
     * Message code the Alipay worker thread uses so handleMessage can recognise the payment
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String zfbOrderNo;

    /**
     * Stores the order number for checkZFBPayState. Alipay's payV2 blocks until the user finishes,
     * so it runs on a new thread, and the result map is handed to mHandler on the main thread.
     */
    private void zfbPay(PayZfbBean wxBean) {
        PayZfbBean.DataBean dataBean = wxBean.getData();
        zfbOrderNo = dataBean.getOrderNo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DingZhiTouXBuyActivity.this);
                // Passes the server-built order form to the SDK; the true argument asks the SDK to
                // show its own loading indicator.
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
     * Created without an explicit Looper, this Handler binds to the thread that builds the
     * activity (the main thread), so handleMessage can touch views and show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than the success code is logged as Pay_Fail together with
                    // the raw status and shown as a failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        checkZFBPayState();
                    } else {
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("payType", payType);
                        maps.put("onError", "resultStatus:" + resultStatus);
                        UmUtils.eventStatistics(context, "Pay_Fail", maps);
                        ToastUtils.showShort("支付失败,请重试");
                    }
                    break;
                }
            }
        }
    };

    /**
     * Posts the saved Alipay order number as Data. A code 0 reply with data "1" means paid, and
     * with "0" means not paid, showing the server's error text; other data values do nothing. A
     * non-zero code gives a failure toast. Parse exceptions are only printed.
     */
    private void checkZFBPayState() {
        Map<String, Object> stringObjectMap = CommonData.getCommMap(context);
        stringObjectMap.put("Data", zfbOrderNo);
        JSONObject object = new JSONObject(stringObjectMap);
        Log.e("传数据", object.toString());
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.alpayPayResult)
                .tag(this)
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("检测支付宝支付结果", response.body());
                        try {
                            BaseBean bean2 = JsonUtil.parseJson(response.body(), BaseBean.class);
                            if (bean2.getCode() == 0) {
                                if ("1".equals(bean2.getData())) {//已支付
                                    showPaySuccess();
                                    Map<String, Object> maps = new HashMap<>();
                                    maps.put("payType", payType);
                                    maps.put("onSuccess", "支付成功");
                                    UmUtils.eventStatistics(context, "Pay_Success", maps);
                                } else if ("0".equals(bean2.getData())) {
                                    ToastUtils.showShort(bean2.getError());
                                    Map<String, Object> maps = new HashMap<>();
                                    maps.put("payType", payType);
                                    maps.put("onError", "error:" + bean2.getError());
                                    UmUtils.eventStatistics(context, "Pay_Fail", maps);
                                }
                            } else {
                                ToastUtils.showShort("支付失败了，请重新支付。");
                                Map<String, Object> maps = new HashMap<>();
                                maps.put("payType", payType);
                                maps.put("onError", "code:" + bean2.getCode());
                                UmUtils.eventStatistics(context, "Pay_Fail", maps);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("支付失败了，请重新支付。");
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("payType", payType);
                        maps.put("onError", "" + response.getException());
                        UmUtils.eventStatistics(context, "Pay_Fail", maps);
                        // Unlike a failed order creation, a failed status check closes the screen.
                        finish();
                    }
                });
    }

    /**
     * Shows a success dialog with only the left button, which opens DingZhiTouXBillListActivity
     * and closes this screen.
     */
    private void showPaySuccess() {
        DialogSureCancel dialog = new DialogSureCancel(context);
        dialog.settile("温馨提示");
        dialog.setMsg("恭喜您已购买成功！");
        dialog.setLeftBtn("查看订单");
        dialog.setRightVisible(false);
        dialog.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DingZhiTouXBillListActivity.class));
                finish();
            }
        }, null);
    }

    /**
     * Saves the order number under "wechat_pay_orderno" in SPUtils, since no field here keeps it.
     * It registers the server-supplied appid, copies the signed prepay fields into a PayReq and
     * hands that to the WeChat app.
     */
    private void wxPay(PayWxBean wxBean) {
        PayWxBean.DataBean dataBean = wxBean.getData();
        SPUtils.put(context, "wechat_pay_orderno", dataBean.getOrderNo());
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp(dataBean.getAppid());

        PayReq request = new PayReq();
        request.appId = dataBean.getAppid();
        request.partnerId = dataBean.getPartnerid();
        request.prepayId = dataBean.getPrepayid();
        request.packageValue = dataBean.getPackageX();
        request.nonceStr = dataBean.getNoncestr();
        request.timeStamp = dataBean.getTimestamp();
        request.sign = dataBean.getSign();
        iwxapi.sendReq(request);
    }

    /**
     * The Intent parameter named data hides the product bean field inside this method. Only a
     * successful crop sets resultUri, which lets checkData pass its photo check and fills the
     * preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                resultUri = UCrop.getOutput(data);
                Glide.with(context).load(resultUri).into(iv_photo);
            }
        }
    }
}
