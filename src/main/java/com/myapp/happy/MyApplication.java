/*
 * Sets up the process-wide application object. onCreate first stores itself in the static context,
 * installs crash reporting and replaces the default HTTPS socket factory, then starts networking,
 * downloads, an ad manager, the image loader and the album library on every launch. Push,
 * analytics and three further ad SDKs start only when the agreement flag is stored as true. The
 * class also holds in-memory state shared by screens (the showQuanZi flag, gift and task-center
 * lists) and a lazily built video cache proxy. It pins the font scale at 1.0 on each Resources
 * lookup, and attachBaseContext installs MultiDex before anything else runs.
 */
package com.myapp.happy;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okserver.OkDownload;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.TaskCenterBean;
import com.myapp.happy.config.MediaLoader;
import com.myapp.happy.util.FileNameGenerator;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TTAdManagerHolder;
import com.myapp.happy.util.ThemeHelper;
import com.myapp.happy.util.helper.PushHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.socialize.PlatformConfig;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class MyApplication extends MultiDexApplication {

    private static MyApplication instance;

    /**
     * Static reference to this application, assigned at the very start of onCreate, so it is null
     * before then; getUserId_2 and onCreate read it.
     */
    public static Context context;
    /**
     * Built on the first getProxy call and reused by every later call.
     */
    private HttpProxyCacheServer proxy;

    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * The cast requires that the context belongs to this application; the first call builds the
     * proxy, and later calls return that same instance.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * 1024 * 1024 * 1024 is 1,073,741,824 bytes, which still fits in an int; FileNameGenerator
     * decides the cache file names.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .fileNameGenerator(new FileNameGenerator())
                .build();
    }
    /**
     * Defaults to true and lives only in memory, so it resets every time the process starts.
     */
    private boolean showQuanZi = true;

    public boolean isShowQuanZi() {
        return showQuanZi;
    }

    public void setShowQuanZi(boolean showQuanZi) {
        this.showQuanZi = showQuanZi;
    }
    private String userId;
    private List<GiftBean> taskList;

    /**
     * Re-reads the stored "userId" on every call and overwrites the field, passing "" as the
     * default when nothing is stored; it relies on the static context already being set.
     */
    public String getUserId_2() {
        userId = (String) SPUtils.get(context,"userId","");
        return userId;
    }

    /**
     * Both lists are held in memory only, filled by callers through the setters, and are null
     * until then.
     */
    public List<GiftBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<GiftBean> taskList) {
        this.taskList = taskList;
    }

    private List<TaskCenterBean> taskCenterList;

    public List<TaskCenterBean> getTaskCenterList() {
        return taskCenterList;
    }

    public void setTaskCenterList(List<TaskCenterBean> taskCenterList) {
        this.taskCenterList = taskCenterList;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate and before any library starts, so code reached from the
        // later steps can already read MyApplication.context.
        context = this;
        super.onCreate();
        // The app's own crash handler is installed before any SDK starts.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        handleSSLHandshake();

        // Bugly receives the build's debug flag, so its debug mode follows debug builds.
        boolean isDebug = AppUtils.isAppDebug();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebug);
        OkGo.getInstance().init(this);
        // The download folder is the internal files directory path with
        // FileConvert.DM_TARGET_FOLDER appended.
        OkDownload.getInstance().setFolder(context.getFilesDir() + FileConvert.DM_TARGET_FOLDER);

        // Passes true when a non-empty "token" preference exists, and false when it is missing or
        // empty.
        if (!StringUtils.isEmpty((String) SPUtils.get(getApplicationContext(), "token", ""))) {
            TTAdManagerHolder.init(context, true);
        } else {
            TTAdManagerHolder.init(context, false);
        }
        //==========图片加载器初始化==========
        initImageLoader();
        // getBoolean reads false when the key was never saved, so these SDKs stay off until the
        // agreement flag is stored as true.
        if (SPStaticUtils.getBoolean(MyConstants.AGREEMENT)) {
            PushHelper.preInit(this);
            initUmeng();
            GDTAdSdk.init(context, "YOUR_GDT_APP_ID");
            initKSSDK(this);
            initBaiduAd();
        }
        // Album starts on every launch and loads its media through MediaLoader.
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
    }

    /**
     * Builds the Baidu config with the app name and both dialog options set to 0, calls init, and
     * only then sets the four permission flags below.
     */
    private void initBaiduAd() {
        BDAdConfig adConfig = new BDAdConfig.Builder()
                // [可选]设置应用名称
                .setAppName(AppUtils.getAppName())
                // [必填] 由百度联盟官网[流量主推广]页面填写的APPID
                .setAppsid("YOUR_BAIDU_APPSID")
                // [可选] 下载弹窗形式
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        // [可选] 下载弹窗动画
                        .setDlDialogAnimStyle(0)
                        .build())
                .build(this);
        // 初始化百度广告
        adConfig.init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
// 设置允许读取存储
        MobadsPermissionSettings.setPermissionStorage(true);

// 设置允许应用列表信息参数
        MobadsPermissionSettings.setPermissionAppList(true);
    }

    /**
     * Called from onCreate only after the agreement check has passed.
     */
    public void initKSSDK(Context context) {
        //初始化方法建议放在 Application 的 onCreate 方法中
        //(注：生产环境 debug 应设置为 false)
        KsAdSDK.init(context, new SdkConfig.Builder().appId("YOUR_KS_APP_ID")
                        .appName(AppUtils.getAppName()) // 可选项,非必填内容
                .showNotification(false) // 可选项,非必填内容
                .debug(true).build());

    }

    //===========================友盟初始化===========================
    private void initUmeng() {
        //打开调试日志
        UMConfigure.setLogEnabled(true);
        // In the main process, push setup runs on a new thread so onCreate does not wait for it;
        // in other processes it runs synchronously.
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
        //配置第三方
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
//========================FileProvider===============================================
        PlatformConfig.setWXFileProvider("com.myapp.happy.fileprovider");
        // The WeChat, Sina and QQ share targets all use the same FileProvider authority string.
        PlatformConfig.setSinaFileProvider("com.myapp.happy.fileprovider");
        PlatformConfig.setQQFileProvider("com.myapp.happy.fileprovider");
//        //==========友盟页面统计==========
        //会自动统计页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Must run before super.attachBaseContext, so classes in the secondary dex files can load
        // before any other startup code uses them.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    /**
     * 字体大小
     * 防止修改系统字体大小导致布局变形
     */
    @Override
    public Resources getResources() {
        // Runs on every call; for example, with a system font scale of 1.15 the configuration is
        // rewritten to 1.0 before return, so sp sizes render as at 1.0.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Calls ThemeHelper.getTheme again for each branch and maps 2 through 8 to a colour name (3
     * gives "blue"); any other value, such as 1, returns null.
     */
    private String getTheme(Context context) {
        if (ThemeHelper.getTheme(context) == 3) {
            return "blue";
        } else if (ThemeHelper.getTheme(context) == 2) {
            return "purple";
        } else if (ThemeHelper.getTheme(context) == 4) {
            return "green";
        } else if (ThemeHelper.getTheme(context) == 5) {
            return "green_light";
        } else if (ThemeHelper.getTheme(context) == 6) {
            return "yellow";
        } else if (ThemeHelper.getTheme(context) == 7) {
            return "orange";
        } else if (ThemeHelper.getTheme(context) == 8) {
            return "red";
        }
        return null;
    }

    /**
     * For the three theme colour ids, builds a resource name from the theme, so "purple" with
     * theme_color_primary_dark looks up "purple_dark". getIdentifier returns 0 when no such colour
     * exists, and any other id is returned unchanged.
     */
    private int getThemeColorId(Context context, int defaultColorId, String theme) {
        switch (defaultColorId) {
            case R.color.theme_color_primary:
                return context.getResources().getIdentifier(theme, "color", getPackageName());
            case R.color.theme_color_primary_dark:
                return context.getResources().getIdentifier(theme + "_dark", "color", getPackageName());
            case R.color.theme_color_primary_trans:
                return context.getResources().getIdentifier(theme + "_trans", "color", getPackageName());
        }
        return defaultColorId;
    }

    /**
     * Same lookup, keyed on three fixed int values instead of resource ids; an unmatched value
     * returns -1 rather than the input.
     */
    private int getThemeColor(Context context, int color, String theme) {
        switch (color) {
            case 0xFFFB7299:
                return context.getResources().getIdentifier(theme, "color", getPackageName());
            case 0x99F0486C:
                return context.getResources().getIdentifier(theme + "_trans", "color", getPackageName());
            case 0xFFB85671:
                return context.getResources().getIdentifier(theme + "_dark", "color", getPackageName());
        }
        return -1;
    }

    // 使用系统默认的证书与主机名校验
    public static void handleSSLHandshake() {
        // Passing null managers makes the context use the platform's default key and trust
        // managers. The factory applies to HttpsURLConnections opened afterwards, and any
        // exception is dropped, leaving the prior default factory in place.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    private void initImageLoader() {
        // Uses the library's default configuration; ImageLoader must be initialised like this
        // before other code calls it.
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);
    }


}
