/*
 * Supplies the shared lifecycle and helpers for the app's activities. onCreate inflates the
 * subclass layout from getResourceId, binds ButterKnife views and reads the saved userId. It then
 * calls initView, initHandler, initData and initListener in that order, and finally makes the
 * status bar transparent. The unlock dialogs keep one OnVipOrAdListener, which both the coin
 * request and the ad callback report to. The share helpers depend on initShare's dialog setting
 * the platform field before shareImage or shareWeb sends. One ProgressDialog is reused by
 * showDialog and stopDialog, onDestroy closes it and cancels requests tagged with this activity,
 * and getTxConfig fetches cloud storage settings before it builds transferManager.
 */
package com.myapp.happy.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.bean.TxCosBean;
import com.myapp.happy.config.CosServiceFactory;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.listener.OnShareResultListener;
import com.myapp.happy.listener.OnTxCosListener;
import com.myapp.happy.listener.OnVipOrAdListener;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.VipOrAdDialog;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before initView runs, so the init hooks and all helpers can use it. It
     * is null during construction.
     */
    public Context context;

    private ProgressDialog dialog;
    /**
     * Empty until onCreate reads the stored userId, and stays empty when none is saved.
     */
    protected String userId = "";
    /**
     * Shared by initVipOrAd and initVipAd. Each call replaces it, so only the most recent dialog's
     * listener receives coin and ad results.
     */
    private OnVipOrAdListener onVipOrAdListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourceId());
        ButterKnife.bind(this);
        context = this;
        userId = (String) SPUtils.get(this, "userId", "");
        initView();
        initHandler();
        initData();
        initListener();
        // On Lollipop and later, the window draws its own system bar background behind a
        // transparent status bar, so content lays out underneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // This second call replaces the flags set two lines above. The result is
            // layout-fullscreen plus dark status-bar icons.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    protected void initHandler() {

    }

    protected void initSystemBar() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected abstract int getResourceId();

    protected void initListener() {
    }


    /**
     * Shows the unlock dialog. The membership views open HuiyuanActivity, the coin row spends
     * coins through useDou, and the ad button plays an ad through startAds; each handled click
     * then dismisses the dialog.
     */
    protected void initVipOrAd(String desc, String title, int imgResId, String dataId, OnVipOrAdListener onVipOrAdListener) {
        this.onVipOrAdListener = onVipOrAdListener;
        VipOrAdDialog vipOrAdDialog = new VipOrAdDialog(context, R.style.Dialog, desc, title, imgResId) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_vip:
                    case R.id.tv_vip:
                        startActivity(new Intent(context, HuiyuanActivity.class));
                        dismiss();
                        break;
                    case R.id.ll_yue_dou:
                        useDou(dataId);
                        dismiss();
                        break;
                    case R.id.tv_ad:
                        startAds();
                        dismiss();
                        break;
                }
            }
        };
        // Only for this exact desc text does the dialog get an extra line about coin unlocking.
        if (TextUtils.equals("解锁花样文字", desc)) {
            vipOrAdDialog.setDouDes("使用悦豆可解锁当天");
        }
        vipOrAdDialog.show();
    }

    /**
     * A variant of initVipOrAd that also shows the coin count and the VIP state. Its coin row
     * sends no request and only calls onUseDouFinish, so any spending is left to the caller.
     */
    protected void initVipAd(String desc, String title, int imgResId, String dataId, String douNum, boolean isVip, OnVipOrAdListener onVipOrAdListener) {
        this.onVipOrAdListener = onVipOrAdListener;
        VipOrAdDialog vipOrAdDialog = new VipOrAdDialog(context, R.style.Dialog, desc, title, imgResId, true) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_vip:
                    case R.id.tv_vip:
                        startActivity(new Intent(context, HuiyuanActivity.class));
                        dismiss();
                        break;
                    case R.id.ll_yue_dou:
                        if (onVipOrAdListener != null) {
                            onVipOrAdListener.onUseDouFinish();
                        }
                        dismiss();
                        break;
                    case R.id.tv_ad:
                        startAds();
                        dismiss();
                        break;
                }
            }
        };
        vipOrAdDialog.setDouNum(douNum);
        vipOrAdDialog.setVip(isVip);
        vipOrAdDialog.show();
    }

    /**
     * 使用悦豆下载
     */
    private void useDou(String dataId) {
        // Posts dataId with colleTye 3 and useDouDown 1 to the collection endpoint. The loading
        // dialog closes on either result, but onUseDouFinish fires only on success, so a failed
        // request reports nothing to the listener.
        showDialog("加载中");
        Map<String, Object> commonMap = CommonData.getCommMap(context);
        commonMap.put("dataId", dataId);
        commonMap.put("colleTye", "3");
        commonMap.put("useDouDown", "1");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.collectionData,
                commonMap, new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String json) {
                        stopDialog();
                        if (onVipOrAdListener != null) {
                            onVipOrAdListener.onUseDouFinish();
                        }
                    }

                    @Override
                    public void onFailed(int stateCode, String msg) {
                        stopDialog();
                    }
                });
    }

    /**
     * Loads an ad through AdManager and passes its finish callback to the stored listener as
     * onAdFinish.
     */
    private void startAds() {
        AdManager.loadExc(context, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                if (onVipOrAdListener != null) {
                    onVipOrAdListener.onAdFinish();
                }
            }
        });
    }

    /**
     * Sends a collection request of the given collType for contentBean's id as a JSON body. The
     * request is tagged with this activity, so onDestroy cancels it if it is still running. A
     * failed request shows the response message as a toast.
     */
    protected void zan(int collType, SucaiBean contentBean) {
        Map<String, Object> commonMap = CommonData.getCommMap(context);
        commonMap.put("dataId", contentBean.getId());
        commonMap.put("colleTye", collType);
        JSONObject jsonObject1 = new JSONObject(commonMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this).upJson(jsonObject1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        if (baseRspBean != null) {
                            int code = baseRspBean.getCode();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        com.myapp.happy.util.ToastUtils.showToast(context, response.message());
                    }
                });
    }


    private DialogShare dialogShare;
    /**
     * Routes share SDK results. Success goes to the listener set by the latest shareImage or
     * shareWeb call, while errors and cancels only show a short toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            System.out.println("platform = " + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (onShareResultListener != null) {
                onShareResultListener.onSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享已取消");
        }
    };
    /**
     * The platform chosen in initShare's dialog. shareImage and shareWeb read it, so the dialog
     * click must happen first. It keeps the previous choice when some other view is clicked.
     */
    private SHARE_MEDIA share_media;

    /**
     * Opens the share dialog. Any click records the matching platform, if there is one, and then
     * calls onClickListener with 0, so a share started from that callback uses the choice just
     * made.
     */
    protected void initShare(final com.myapp.happy.listener.OnClickListener onClickListener) {
        dialogShare = new DialogShare(context) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.id_layout_share_weixin:
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.id_layout_share_friend:
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.id_layout_share_qq:
                        share_media = SHARE_MEDIA.QQ;
                        break;
                    case R.id.id_layout_share_qq_zone:
                        share_media = SHARE_MEDIA.QZONE;
                        break;
                }
                if (onClickListener != null) {
                    onClickListener.onClick(0);
                }
            }
        };
        dialogShare.show(context);
    }


    private OnShareResultListener onShareResultListener;

    protected void shareImage(File file, OnShareResultListener onShareResultListener) {
        this.onShareResultListener = onShareResultListener;

        UMImage umImage;
        // If building the image from the file throws, the app's share logo is sent instead.
        try {
            umImage = new UMImage(this, file);
        } catch (Exception e) {
            umImage = new UMImage(context, R.mipmap.share_logo);
            e.printStackTrace();
        }
        new ShareAction(this)
                .withMedia(umImage)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    protected void shareWeb(SucaiBean contentBean, OnShareResultListener onShareResultListener) {
        this.onShareResultListener = onShareResultListener;

        UMImage umImage;
        try {
            // The photo field holds ';'-separated URLs, and only the first becomes the thumbnail;
            // for example, "a.jpg;b.jpg" gives "a.jpg". A null field throws, and the code falls
            // back to the share logo.
            String photo = contentBean.getPhoto().split(";")[0];
            umImage = new UMImage(context, photo);
        } catch (Exception e) {
            umImage = new UMImage(context, R.mipmap.share_logo);
            e.printStackTrace();
        }

        String userId = (String) SPUtils.get(context, "userId", "");
        // The shared link is built from the content id alone.
        String url = CommUtils.getDataShareWebUrl(contentBean.getId());

        UMWeb web = new UMWeb(url);
        web.setTitle(contentBean.getTitile());
        web.setThumb(umImage);
        // The description is left out only for WeChat Moments. Other platforms get the title both
        // as title and as description.
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setDescription(contentBean.getTitile());
        }
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Reuses one ProgressDialog, created on first use, that outside taps cannot close. Calling
     * this again while the dialog is showing only changes its message.
     */
    public void showDialog(String msg) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Does nothing when no dialog was ever created or it is already hidden. This lets both the
     * success and the failure paths call it.
     */
    public void stopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog so it does not outlive the window, and cancels OkGo requests tagged
        // with this activity, such as zan.
        stopDialog();
        OkGo.getInstance().cancelTag(this);
    }


    public void onBack(View view) {
        finish();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the toast to the UI thread, so callbacks running on background threads can call it.
     */
    public void TToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Null until getTxConfig succeeds, so uploads must wait for that callback.
     */
    protected TransferManager transferManager;
    private CosXmlService cosXmlService;

    /**
     * Holds the cloud storage settings from the last successful getTxConfig.
     */
    protected TxCosBean txCosBean;

    /**
     * Builds the COS service from the region and key pair in txCosBean, then wraps it in a
     * TransferManager with default transfer settings. txCosBean must be set before this runs.
     */
    private void configTx() {
        cosXmlService = CosServiceFactory.getCosXmlService(this, txCosBean.getCloudRegion(), txCosBean.getCloudSecretId(),
                txCosBean.getCloudSecretKey(), true);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    /**
     * Fetches the storage config while the loading dialog is up. On success it stores the bean and
     * calls configTx. On error it only closes the dialog, so transferManager keeps its previous
     * value.
     */
    protected void getTxConfig() {
        showDialog("加载中");
        CommonNetUtils.getTxCosConfig(context, new OnTxCosListener() {
            @Override
            public void onTxCos(TxCosBean txCosBean) {
                stopDialog();
                BaseActivity.this.txCosBean = txCosBean;
                configTx();
            }

            @Override
            public void onError(int errCode, String msg) {
                stopDialog();
            }
        });
    }


}
