package com.myapp.happy.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.Main3Activity;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.bean.AdsConfigBean;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdSplashListener;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.util.helper.PushHelper;
import com.myapp.happy.view.DialogSplashTip;
import com.myapp.happy.view.DialogSplashTip2;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Splash screen that logs in when there is no token, fetches display flags and ad config, asks for
 * the agreement on first run, then shows a splash ad and opens Main3Activity.
 */
public class SplashActivity extends Activity {

    /**
     * Cleared by the first startMainActivity call so the main screen is opened only once, even
     * though several ad callbacks such as error, skip, time over and show end can each call it.
     */
    private boolean isFirst = true;
    private DialogSplashTip dialogSplashTip;
    private FrameLayout mSplashContainer;
    private ProgressDialog dialog;
    private Context mCtx;
    /**
     * 渠道名称
     */
    private String channel;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // finish() only schedules the close, so onCreate returns right after it.
        if (DeviceUtils.isEmulator()){
            ToastUtils.showShort("无法运行的设备，请联系管理员");
            finish();
            return;
        }
        channel = ChannelReaderUtil.getChannel(getApplicationContext());
        // The channel is trimmed only when present; an empty channel is left as is and is later
        // left out of the login request.
        if (!TextUtils.isEmpty(channel)){
            channel=channel.trim();
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            //取消透明状态栏和透明导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //内容延伸到状态栏下，状态栏使用浅色模式
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mCtx = this;
        // An empty token means no stored login, so login runs first and calls showQuanziTab itself
        // on success; otherwise the display flag is fetched directly.
        if (SPUtils.get(this, "token", "").equals("")) {
            //第一次进入 请求登录，然后再显示UI
            login();

        } else {
            //已有登录信息的 先请求服务，再显示UI
            showQuanziTab();
        }


    }

    /**
     * Fetches the display flag for this manufacturer and then builds the splash UI whatever the
     * result.
     */
    private void showQuanziTab() {
        Map<String, Object> maps = CommonData.getCommMap(this);
        maps.put("Data", DeviceUtils.getManufacturer().toLowerCase());
        LogUtils.e(DeviceUtils.getManufacturer().toLowerCase());
        OkGoUtils.post(this, UrlRes2.HOME_URL + UrlRes2.getMainShowQuanzi, maps, new MyNetWorkListener() {
            @Override
            public void onSuccess(int count, String body) {
                stopDialog();
                // The body is a ';' separated list. Any entry equal to "quanzi" turns the flag
                // off; for example "vivo;quanzi" gives false, while "vivo" or an empty body gives
                // true.
                String s = JsonUtil.parseJson(body, String.class);
                boolean isShow = true;
                if (!TextUtils.isEmpty(s)) {
                    String[] split = s.split(";");
                    for (int i = 0; i < split.length; i++) {
                        if ("quanzi".equals(split[i])) {
                            isShow = false;
                            MyApplication.getInstance().setShowQuanZi(isShow);
                            //初始化View，设置广告
                            initMainView();
                            return;
                        }
                    }
                }
                MyApplication.getInstance().setShowQuanZi(isShow);
                initMainView();
            }

            @Override
            public void onFailed(int count, String message) {
                // On failure setShowQuanZi is not called, so MyApplication keeps whatever value it
                // already holds.
                stopDialog();
                initMainView();
            }
        });
    }

    /**
     * 显示dialog
     *
     * @param info dialog文字
     */
    public void showDialog(String info) {
        // A single ProgressDialog is created lazily and reused, so repeated calls only change its
        // text.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(info);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void stopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so its window does not outlive the
        // activity.
        stopDialog();
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }


    /**
     * 初始化，显示开屏页面，
     */
    private void initMainView() {
        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View view = View.inflate(this, R.layout.activity_splash, null);
        layout.addView(view);
        // The ad container is added after the inflated layout, so ad views drawn into it sit on
        // top of the splash image.
        mSplashContainer = new FrameLayout(this);
        mSplashContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.addView(mSplashContainer);
        setContentView(layout);
        dialogSplashTip = new DialogSplashTip(this);
        //加载广告配置信息
        Map<String, Object> maps = CommonData.getNoTokenCommMap(this);
        LogUtils.e(DeviceUtils.getAndroidID());
        maps.put("Data", "android");
        JSONObject jsonObject = new JSONObject(maps);
        // A separate client with 5 second connect and read timeouts keeps the config request from
        // holding the splash screen much longer than that.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时时间
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(5, TimeUnit.SECONDS);
        long startTime=System.currentTimeMillis();
        // Tagged with this activity so the request can be cancelled by tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.GET_ADV_CONFIG).tag(this).client(builder.build())
                .upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.eTag("TimeOut","onSuccess:"+(System.currentTimeMillis()-startTime));
                String body = response.body();
                Log.e("登录", body);
                // A body that fails to parse, or a code other than 0, leaves the stored ad flags
                // as they were; the flow still continues below.
                try {
                    AdsConfigBean configBean = JsonUtil.parseJson(body, AdsConfigBean.class);
                    if (configBean != null) {
                        if (configBean.getCode() == 0) {
                            String s = DeviceUtils.getManufacturer().toLowerCase();
                            configAd(configBean, s);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //没有同意标志时显示用户协议等弹窗，否则加载广告
                showDialogOrLoadAd();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.eTag("TimeOut","onError:"+(System.currentTimeMillis()-startTime));
                //出现网络异常也是显示广告或者提示用户的弹窗，
                showDialogOrLoadAd();
            }
        });

    }

    /**
     * 登录请求
     */
    private void login() {
        showDialog("加载中");
        Map<String, Object> maps = CommonData.getNoTokenCommMap(mCtx);
        LogUtils.e(DeviceUtils.getAndroidID());
        // deviceUUID is the uppercase MD5 of the Android ID; the same value goes to the statistics
        // event.
        maps.put("deviceUUID", NewLoginActivity.md5(DeviceUtils.getAndroidID()).toUpperCase());
        maps.put("deviceType", DeviceUtils.getManufacturer().toLowerCase());
        //channel 为空时不传
        if (!TextUtils.isEmpty(channel)) {
            maps.put("from", channel);
        }
        Map<String, Object> mapsUm = new HashMap<String, Object>();
        mapsUm.put("deviceUUID", NewLoginActivity.md5(DeviceUtils.getAndroidID()).toUpperCase()); //传入参数
        mapsUm.put("deviceType", DeviceUtils.getManufacturer().toLowerCase()); //传入参数
        UmUtils.eventStatistics(mCtx, "Login_Oauth_Btn_Click", mapsUm);
        JSONObject jsonObject = new JSONObject(maps);
        //登录请求
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.loginUrl, maps, new MyNetWorkListener() {
            @Override
            public void onSuccess(int count, String res) {
                //友盟统计
                Map<String, Object> mapsUm = new HashMap<String, Object>();
                mapsUm.put("onSuccess", "" + count); //传入参数
                UmUtils.eventStatistics(mCtx, "Login_Oauth_Request_Success", mapsUm);
                Log.e("登录", "onSuccess");
                UserMsgBean userMsgBean = JsonUtil.parseJson(res, UserMsgBean.class);
                if (userMsgBean != null) {
                    //保存token和userId
                    SPUtils.put(mCtx, "token", userMsgBean.getToken());
                    SPUtils.put(mCtx, "userId", "" + userMsgBean.getId());
                    //登录请求成功之后 再请求 是否显示动态 展示UI
                    showQuanziTab();
                } else {
                    stopDialog();
                    initMainView();
                }

            }

            @Override
            public void onFailed(int count, String message) {
                stopDialog();
                Map<String, Object> mapsUm = new HashMap<String, Object>();
                mapsUm.put("onError", "" + message); //传入参数
                UmUtils.eventStatistics(mCtx, "Login_Oauth_Request_Fail", mapsUm);
                initMainView();
            }
        });
    }

    /**
     * 如果启动广告标志为true，
     * 则直接显示广告的页面。
     */
    private void showDialogOrLoadAd() {
        //判断是否已同意协议
        boolean isShow = SPStaticUtils.getBoolean("agreement", false);
        // A false or missing "agreement" flag means first install or cleared data, so the consent
        // dialog is shown instead of an ad.
        if (!isShow) {
            //第一次安装或者清数据过后
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            dialogSplashTip.show(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //同意按钮
                    dialogSplashTip.dismiss();
                    // Both accept paths store the agreement before opening the main screen, so the
                    // next launch goes straight to the ad.
                    saveAgreement();
                    startMainActivity();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不同意按钮的点击事件
                    dialogSplashTip.dismiss();
                    DialogSplashTip2 dialogSplashTip2 = new DialogSplashTip2(SplashActivity.this);
                    dialogSplashTip2.show(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确认跳转
                            dialogSplashTip2.dismiss();
                            saveAgreement();
                            startMainActivity();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //关闭APP
                            System.exit(0);
                        }
                    });
                }
            });
        } else {
            OnAdSplashListener listener = new OnAdSplashListener() {
                @Override
                public void onError(int code, String msg) {
                    //广告出错时直接进入主页
                    startMainActivity();
                }

                @Override
                public void onDisplayAds() {
                    startMainActivity();
                }

                @Override
                public void onTXADDismissed() {
                    startMainActivity();
                }


                @Override
                public void onCSJSuccess(TTSplashAd ad) {
                    //获取SplashView
                    View view = ad.getSplashView();
                    if (view == null || mSplashContainer == null || isFinishing()) {
                        //直接显示
                        startMainActivity();
                    } else {
                        mSplashContainer.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        mSplashContainer.addView(view);
                    }
                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.d("TAG", "onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.d("TAG", "onAdShow");
                        }

                        // Skip and time over both lead to the main screen; clicks and shows only
                        // log.
                        @Override
                        public void onAdSkip() {
                            Log.d("TAG", "onAdSkip");
                            startMainActivity();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d("TAG", "onAdTimeOver");
                            startMainActivity();
                        }
                    });
                }

                @Override
                public void onTXSuccess() {
                    // For this ad source success opens the main screen right away.
                    startMainActivity();
                }

                @Override
                public void onKSSuccess(KsSplashScreenAd ksSplashScreenAd) {
                    View view = ksSplashScreenAd.getView(mCtx, //Context
                            new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                }

                                @Override
                                public void onAdShowError(int code, String msg) {
                                    startMainActivity();
                                }

                                @Override
                                public void onAdShowEnd() {
                                    startMainActivity();
                                }

                                @Override
                                public void onAdShowStart() {
                                }

                                @Override
                                public void onSkippedAd() {
                                    startMainActivity();
                                }

                                @Override
                                public void onDownloadTipsDialogShow() {

                                }

                                @Override
                                public void onDownloadTipsDialogDismiss() {

                                }

                                @Override
                                public void onDownloadTipsDialogCancel() {

                                }
                            });

                    // Same fallback as the other ad view: open the main screen when the ad view
                    // cannot be shown.
                    if (view == null || mSplashContainer == null || isFinishing()) {
                        //直接显示
                        startMainActivity();
                    } else {
                        mSplashContainer.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        mSplashContainer.addView(view);
                    }
                }
            };
            AdManager.loadSplashAd(mCtx, listener, mSplashContainer);
        }
    }

    /**
     * 保存用户选择是的同意标识
     */
    private void saveAgreement() {
        // The flag is stored first, then push, analytics and the ad SDKs are initialised, so they
        // start only after the user has agreed.
        SPStaticUtils.put("agreement", true);
        //预加载一下 推送
        PushHelper.preInit(this);
        //初始化友盟SDK
        initUmeng();
        //初始化广点通
        GDTAdSdk.init(mCtx, "YOUR_GDT_APP_ID");
        //初始化快手
        initKSSDK(mCtx);
    }

    /**
     * Only the first call has any effect. With a token the main screen opens and the splash
     * closes.
     */
    private void startMainActivity() {
        if (!isFirst){
            return;
        }
        isFirst = false;
        if (!SPUtils.get(this, "token", "").equals("")) {
            startActivity(new Intent(this, Main3Activity.class));
            finish();
        } else {
            // Without a token the tip dialog is shown again; its accept paths open the main screen
            // but do not store the agreement flag.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            dialogSplashTip.show(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //同意按钮
                    dialogSplashTip.dismiss();
                    startActivity(new Intent(SplashActivity.this, Main3Activity.class));
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不同意按钮的点击事件
                    dialogSplashTip.dismiss();
                    DialogSplashTip2 dialogSplashTip2 = new DialogSplashTip2(SplashActivity.this);
                    dialogSplashTip2.show(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确认跳转
                            dialogSplashTip2.dismiss();
                            startActivity(new Intent(SplashActivity.this, Main3Activity.class));
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //关闭APP
                            System.exit(0);
                        }
                    });
                }
            });
        }
    }

    /**
     * 同步配置文件
     */
    private void configAd(AdsConfigBean adsConfigBeans, String typeDevice) {
        List<String> strings = new ArrayList<>();
        strings.add("BeginAll");
        strings.add("BeginCSJ");
        strings.add("BeginTX");
        strings.add("BeginKS");
        strings.add("BeginBD");
        strings.add("BannerAll");
        strings.add("BannerCSJ");
        strings.add("BannerTX");
        strings.add("BannerKS");
        strings.add("BannerBD");
        strings.add("DrawAll");
        strings.add("DrawCSJ");
        strings.add("DrawTX");
        strings.add("DrawKS");
        strings.add("DrawBD");
        strings.add("DrawNewAll");
        strings.add("DrawNewCSJ");
        strings.add("DrawNewTX");
        strings.add("DrawNewKS");
        strings.add("DrawNewBD");
        strings.add("ExcAll");
        strings.add("ExcCSJ");
        strings.add("ExcTX");
        strings.add("ExcKS");
        strings.add("ExcBD");
        if (adsConfigBeans != null && adsConfigBeans.getCode() == 0) {
            List<AdsConfigBean.DataBean> data = adsConfigBeans.getData();
            if ((data != null) && (data.size() > 0)) {
                for (int i = 0; i < data.size(); i++) {
                    AdsConfigBean.DataBean dataBean = data.get(i);
                    String disNames = dataBean.getDisName();
                    // Names from the server that are not in this list are ignored, and listed
                    // names the server does not send keep their stored value.
                    for (int j = 0; j < strings.size(); j++) {
                        String name = strings.get(j);
                        //识别是哪个字段
                        if (TextUtils.equals(disNames, name)) {
                            String disValue = dataBean.getDisValue();
                            if (!TextUtils.isEmpty(disValue)) {
                                if (disValue.contains(typeDevice) || TextUtils.equals(disValue, "all")) {
                                    SPStaticUtils.put(name, false);
                                } else {
                                    SPStaticUtils.put(name, true);
                                }
                            } else {
                                SPStaticUtils.put(name, true);
                            }
                            // Each entry matches at most one name, so the inner search stops at
                            // the first match.
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * 初始化快手SDK
     */
    public void initKSSDK(Context context) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName(AppUtils.getAppName())
                .showNotification(false)
                .debug(true)
                .build());
    }

    private void initUmeng() {
        /*
        设置组件化的Log开关
        参数: boolean 默认为false，如需查看LOG设置为true
        */
        UMConfigure.setLogEnabled(true);
        // In the main process push init runs on a new thread; in other processes it runs on the
        // calling thread.
        if (UMUtils.isMainProgress(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        } else {
            PushHelper.init(getApplicationContext());
        }
        /*集成微信只需添加如下代码*/
        {
            String wxkey = "YOUR_WX_APP_ID";
            String wxpassword="YOUR_WX_APP_SECRET";
            PlatformConfig.setWeixin(wxkey, wxpassword);
        }

           /*集成QQ添加以下代码*/
        {
            String qqkey = "YOUR_QQ_APP_ID";
            String qqpassword = "YOUR_QQ_APP_KEY";
            PlatformConfig.setQQZone(qqkey, qqpassword);
        }

         /*设置微信/QQ/新浪在Android N上的FileProvider*/
        {
            //微信
            PlatformConfig.setWXFileProvider("com.myapp.happy.fileprovider");

            //新浪
             PlatformConfig.setSinaFileProvider("com.myapp.happy.fileprovider");
            //QQ
            PlatformConfig.setQQFileProvider("com.myapp.happy.fileprovider");
        }

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

}
