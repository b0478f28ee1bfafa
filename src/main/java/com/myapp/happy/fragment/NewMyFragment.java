/*
 * Builds the profile tab: it shows account, VIP, coin, cache-size and version details, and routes
 * taps to the app's other screens. When the view is set up, it asks the server which entries to
 * hide, loads a banner into idFrameLayout and prints the version. On every resume it measures
 * cache size synchronously and refetches user data; that response stores the VIP flag in
 * preferences, which showVip then reads back. Most taps treat a saved phone number as the sign of
 * being logged in and open the login screen otherwise. Picking an avatar sets isSelectHead so
 * later refreshes keep the local image, and cache clearing runs on a worker thread that reports
 * back through a main-thread Handler.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.ChengzhangActivity;
import com.myapp.happy.activity.MyDiyActivity;
import com.myapp.happy.activity.MyUseActivity;
import com.myapp.happy.activity.MyZanctivity;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.activity.WebViewActivity;
import com.myapp.happy.activity.my.FuliActivity;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.activity.my.JfscActivity;
import com.myapp.happy.activity.my.YaoqingActivity;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.config.AppConfig;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.ImageToBase64Utils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DislikeDialog;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * None of the view fields are assigned in this class, so every method that touches them relies on
 * them being set before it runs, starting with initView.
 */
public class NewMyFragment extends BaseFragment {

    ImageView photoIv;
    LinearLayout idLayoutShangcheng;
    TextView idTvVipDate;
    TextView idTvIntegral;
    TextView idTvName;
    TextView idTvAccount;
    ImageView idImgVip;
    TextView idTvCacheSize;
    TextView tvVersion;

    private TTAdNative mTTAdNative;
    private UnifiedBannerView mBannerView;//广点通 banner广告

    /**
     * Holds the first ad of the latest loadBannerAd result; bindAdListener attaches the render,
     * dislike and download callbacks to it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Container shared by AdManager.loadBanner and loadBannerAd; the dislike handler empties it
     * and sets it to GONE.
     */
    FrameLayout idFrameLayout;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_new_my;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The request is asynchronous, so the mall entry can disappear after the view is already
        // on screen.
        showJfsc();

        int nu = (int) (Math.random() * 100);
        LogUtils.e(nu);

        AdManager.loadBanner(getActivity(),idFrameLayout);

        int versionCode = AppUtils.getAppVersionCode();
        String versionName = AppUtils.getAppVersionName();
        // For example, version name 2.1 with code 21 is shown as V2.1(21).
        tvVersion.setText("V" + versionName + "(" + versionCode + ")");
    }

    /**
     * Assigned only in getUserData's success callback; showVip reads the VIP end time from it,
     * which is why showVip is only called there, after the null check.
     */
    private UserMsgBean userDataBean;

    private void getUserData() {
        Map<String, Object> params = CommonData.getCommMap(mCtx);
        JSONObject jsonObject = new JSONObject(params);
        // OkGoUtils receives the raw map; onFailed is empty, so on a network failure the screen
        // keeps whatever it showed before.
        OkGoUtils.post(mCtx,UrlRes2.HOME_URL + UrlRes2.getUserMessageUrl, params, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code,String data) {
                userDataBean = JsonUtil.parseJson(data,UserMsgBean.class);
                if (userDataBean != null){

                    // The flag goes into preferences first because showVip reads the stored value
                    // rather than the bean, which keeps the views and the stored flag in step.
                    SPUtils.put(mCtx,"user_vip_message_sp",userDataBean.getIsVip());

                    showVip();
                    //没有登录也会 成功获取到数据
                    String number = SPStaticUtils.getString("phone_number", "");
                    // A saved phone number is the same logged-in test onClick uses, so account
                    // details and coins appear only for a logged-in user even though logged-out
                    // requests also succeed.
                    if (!TextUtils.isEmpty(number)) {
                        //显示用户信息
                        showUserMessage();

                        // isSelectHead is 1 once the user has picked an image in this fragment
                        // instance, so the server photo, which may not yet reflect the upload,
                        // does not replace the local pick.
                        if (isSelectHead != 1){
                            showTouxiang(userDataBean.getPhoto(),0);//未进行 头像修改 才加载缓存的头像
                        }
                        idTvIntegral.setText("金币："+userDataBean.getIntegral());
                    }
                }
                else {
                    // When the body cannot be parsed into UserMsgBean, the raw response text is
                    // shown as a toast.
                    ToastUtils.showShort(data);
                }
            }

            @Override
            public void onFailed(int code,String data) {

            }
        });
    }

    /**
     * Sends the lowercased device manufacturer as Data and treats the returned data as a
     * semicolon-separated list of hidden features. For example, data a;shangdian splits into a and
     * shangdian; the second entry matches, so the mall entry becomes INVISIBLE (it still takes up
     * its space) and the loop stops. A non-zero code, an empty data field or an error leaves the
     * entry visible.
     */
    private void showJfsc() {

        Map<String, Object> params = CommonData.getCommMap(getActivity());
        params.put("Data",DeviceUtils.getManufacturer().toLowerCase());
        LogUtils.e(DeviceUtils.getManufacturer().toLowerCase());
        JSONObject jsonObject = new JSONObject(params);

        // tag(this) groups the request under this fragment, so it can be cancelled by tag together
        // with upPhoto's request.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getMainShowQuanzi)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body());
                        BaseBean bean = JsonUtil.parseJson(response.body(),BaseBean.class);
                        if (bean != null && bean.getCode() == 0 && !StringUtils.isEmpty(bean.getData())){
                            String format = bean.getData();
                            String[] split = format.split(";");
                            for (int i = 0; i < split.length; i++) {
                                if ("shangdian".equals(split[i])){
                                    idLayoutShangcheng.setVisibility(View.INVISIBLE);
                                    return;
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void showVip() {

        // The default 0 covers a flag that was never stored; only exactly 1 counts as VIP, and the
        // cast requires the stored value to be an int.
        int vipFlag = (int) SPUtils.get(mCtx, "user_vip_message_sp", 0);
        LogUtils.e(vipFlag);

        if (vipFlag == 1){
            idImgVip.setVisibility(View.VISIBLE);
            idTvVipDate.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(userDataBean.getVipEndTime())){
                String str = TimeUtils.date2String(TimeUtils.string2Date(userDataBean.getVipEndTime()), new SimpleDateFormat("yyyy-MM-dd"));
            }
        }
        else {
            idImgVip.setVisibility(View.GONE);
            idTvVipDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Runs every time the tab becomes visible, so a login, a purchase or a cache change made
        // on another screen shows up on return; the cache scan runs on the main thread.
        super.onResume();
        showCache();
        getUserData();
    }

    public void onClick(View view) {

        // Read once per tap; an empty value means logged out for every guarded case below.
        String number = SPStaticUtils.getString("phone_number", "");

        switch (view.getId()) {
            case R.id.clear:
                clearAppCache();
                break;

            case R.id.help:
                Intent intentBanzhu = new Intent(mCtx, WebViewActivity.class);
                intentBanzhu.putExtra("title", "帮助中心");
                intentBanzhu.putExtra("url", "https://www.app-site.example/apph5/help.html");
                mCtx.startActivity(intentBanzhu);
                break;

            // Opens the login screen only when logged out; a logged-in tap on the user row does
            // nothing.
            case R.id.id_rlayout_user:
                if (TextUtils.isEmpty(number)) {
                    NewLoginActivity.start(getActivity());
                }
                break;

            case R.id.tiaokuan:
                Intent intentTiaokuan = new Intent(mCtx, WebViewActivity.class);
                intentTiaokuan.putExtra("title", "用户服务协议");
                intentTiaokuan.putExtra("url", "https://www.app-site.example/apph5/user.html");
                mCtx.startActivity(intentTiaokuan);
                break;

            case R.id.yinsi:
                Intent intentYinsi = new Intent(mCtx, WebViewActivity.class);
                intentYinsi.putExtra("title", "隐私政策");
                intentYinsi.putExtra("url", "https://www.app-site.example/apph5/about.html");
                mCtx.startActivity(intentYinsi);
                break;

            // The guarded cases return instead of breaking, so the target screen is not opened on
            // top of the login screen.
            case R.id.id_layout_my_zan:
                if (TextUtils.isEmpty(number)) {
                    NewLoginActivity.start(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), MyZanctivity.class));
                break;
            case R.id.id_layout_my_use:
                if (TextUtils.isEmpty(number)) {
                    NewLoginActivity.start(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), MyUseActivity.class));
                break;

            case R.id.qiandao:
                if (TextUtils.isEmpty(number)) {
                    NewLoginActivity.start(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), FuliActivity.class));
                break;

            case R.id.shangcheng:
                if (TextUtils.isEmpty(number)) {
                    NewLoginActivity.start(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), JfscActivity.class));
                break;

            case R.id.kaitong:
                if (TextUtils.isEmpty(number)) {
                    NewLoginActivity.start(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), HuiyuanActivity.class));
                break;
            case R.id.yaoqing:
                if (TextUtils.isEmpty(number)) {
                    NewLoginActivity.start(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), YaoqingActivity.class));
                break;
            case R.id.chengzhang:
                if (TextUtils.isEmpty(number)) {
                    NewLoginActivity.start(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), ChengzhangActivity.class));
                break;

            //头像修改
            case R.id.photo_iv:
            // Both avatar views open the picker, and neither has a login check.
            case R.id.photo_iv2:
                getPhoto();
                break;

            // Opens without the login guard the other feature entries use.
            case R.id.my_diy:
                startActivity(new Intent(getActivity(), MyDiyActivity.class));
                break;
        }
    }

    /**
     * Passed to the picker as its current selection and kept across calls to getPhoto.
     */
    private ArrayList<AlbumFile> albumFileArrayList = new ArrayList<>();
    /**
     * 相册选择头像
     */
    public void getPhoto() {

        // The count argument of 1 limits the pick to one image, which is why only index 0 of the
        // result is read.
        AlbumPic.selectImage(getActivity(), albumFileArrayList, 1, new AlbumPic.AlbumInter(){
            @Override
            public void getResult(ArrayList<AlbumFile> resultList) {
                isSelectHead = 1;//选择了头像后 设置 登录后不会再使用加载缓存的头像
                // Passing 1 loads the local path as-is, without the cache-busting suffix, before
                // the same file is uploaded.
                showTouxiang(resultList.get(0).getPath(), 1);
                upPhoto(resultList.get(0).getPath());
            }
        });
    }

    private int isSelectHead = 0;//用户是否选择了头像
    /**
     * @param isChangeHead 是否修改了头像
     */
    private void showTouxiang(String url, int isChangeHead) {
        RequestOptions options = new RequestOptions();
        //placeholder:设置加载时显示的图
        options.placeholder(R.mipmap.hb1);
        options.centerCrop();
        options.circleCrop();

        if(isChangeHead != 1 ){//不是用户修改头像的刷新，拼接一个时间戳，改变路径 使之获取到最新的头像
            // The remainder of the current millis divided by 100000 gives a value from 0 to 99999.
            // For example, a time ending in 1234567 gives 34567 and the suffix ?t=34567, so Glide
            // sees a new URL and does not reuse its cached image.
            int ti = (int) (System.currentTimeMillis()%100000);
            LogUtils.e(ti);
            url =  url + "?t="+ti;
        }
        LogUtils.e(url);
        Glide.with(mCtx).load(url).apply(options).into(photoIv);
    }

    /**
     * Sends the user id, then a semicolon, then the image as a jpg data URI in base64, all as one
     * Data string. The response is only logged and errors are silent, so isSelectHead stays 1
     * whether or not the upload worked.
     */
    private void upPhoto(String url) {

        Map<String, Object> params = CommonData.getCommMap(mCtx);
        String imgBase64 = ImageToBase64Utils.imageToBase64(url);
        params.put("Data",SPUtils.get(getActivity(),"userId","") + ";data:image/jpg;base64," + imgBase64);
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.uploadHeadImg)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("上传图片", response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }


    //显示用户信息
    private void showUserMessage() {}

    /**
     * cachePath is set by showCache and fileDir is built from it in getAppCache; clearAppCache
     * uses fileDir, so it depends on showCache having run first, as onResume ensures.
     */
    private String cachePath;
    private File fileDir;
    /**
     * @return 返回缓存大小
     */
    private String getAppCache() {
        fileDir = new File(cachePath);
        long fileDirSize = getDirSize(fileDir);
        LogUtils.e("getAppCache: videoDir大小: " + getDirSize(fileDir));

        long filesDirSize = getDirSize(getActivity().getFilesDir());
        LogUtils.e("getAppCache: videoDir大小: " + getDirSize(getActivity().getFilesDir()));
        long cacheDirSize = getDirSize(getActivity().getCacheDir());
        LogUtils.e("getAppCache: videoDir大小: " + getDirSize(getActivity().getCacheDir()));

        // Adds up the download directory, the app's files directory and its cache directory. For
        // example, sizes of 1000, 500 and 36 bytes give 1536 bytes, which formats as 1.50KB.
        long totalSize = filesDirSize + cacheDirSize + fileDirSize;
        String formatSize = formatFileSize(totalSize);
        LogUtils.e("getAppCache: 总缓存大小: " + formatSize);
        return formatSize;
    }

    /**
     * 获取指定文件夹内所有文件大小的和
     *
     * @param file file
     * @return size
     */
    private long getDirSize(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.isFile()) {
                    dirSize += f.length();
                } else if (f.isDirectory()) {
                    dirSize += f.length();
                    dirSize += getDirSize(f);
                }
            }
        }
        return dirSize;
    }

    /**
     * 转换文件大小
     *
     * @param fileSize fileSize
     * @return B/KB/MB/G
     */
    private String formatFileSize(long fileSize) {
        // The thresholds are 1024, 1024 squared and 1024 cubed bytes; #0.00 always prints two
        // decimals, so 500 bytes gives 500.00B and 3145728 gives 3.00MB. 1024 cubed still fits in
        // an int, so the last divisor does not overflow.
        DecimalFormat df = new DecimalFormat("#0.00");
        if (fileSize < 1024) {
            return df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            return df.format((double) fileSize / (1024 * 1024)) + "MB";
        } else {
            return df.format((double) fileSize / (1024 * 1024 * 1024)) + "G";
        }
    }

    private void showCache() {
        // Must come before getAppCache, because that method builds fileDir from cachePath.
        cachePath = AppConfig.getDownloadPath(MyApplication.context, true);
        String cache = getAppCache();
        idTvCacheSize.setText(cache);
    }

    public void clearAppCache() {
        // A Handler created without a Looper binds to the calling thread's Looper; clearAppCache
        // is reached from onClick on the main thread, so the results arrive where views and toasts
        // can be touched.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The worker can finish after the fragment has detached, and showCache would then
                // fail without an activity, so the message is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (msg.what == 1) {
                    showCache();
                    com.myapp.happy.util.ToastUtils.showToast(getActivity(), "缓存清除完毕");
                } else {
                    com.myapp.happy.util.ToastUtils.showToast(getActivity(), "缓存清除失败");
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                try {
                    // Each call takes a fresh timestamp, so anything modified before the clear
                    // started is deleted. An exception in any of the three calls skips the rest
                    // and reports failure (what = -1).
                    clearCacheFolder(fileDir, System.currentTimeMillis());
                    clearCacheFolder(getActivity().getFilesDir(), System.currentTimeMillis());
                    clearCacheFolder(getActivity().getCacheDir(), System.currentTimeMillis());
                    message.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -1;
                }
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 清除缓存目录
     *
     * @param dir     目录
     * @param curTime 当前系统时间
     * @return 删除掉的文件数
     */
    private int clearCacheFolder(File dir, long curTime) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    if (child.lastModified() < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.e("clearCacheFolder: 清除目录: " + dir.getAbsolutePath());
        return deletedFiles;
    }

    /**
     * Requests up to three ads from the ad SDK but renders only the first. The width is the screen
     * width in dp minus 10dp per side; for example, 1080px at density 3 is 360dp, giving 340dp at
     * a height of 160dp.
     */
    private void loadBannerAd() {
        //创建广告请求参数AdSlot
        final int expressViewWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth()) - 10*2;
        float expressViewHeight = 160;

        // Clears the container before the request, so a failed or empty load leaves it empty
        // rather than showing an old ad.
        idFrameLayout.removeAllViews();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setAdCount(3)
                .setDownloadType(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)//期望模版广告view的size,单位dp
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                com.myapp.happy.util.ToastUtils.showToast(mCtx,"load error : " + code + ", " + message);
                idFrameLayout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns quietly, leaving the container cleared.
                if (ads == null || ads.size() == 0){
                    return;
                }
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30*1000);//刷新间隔 30秒
                bindAdListener(mTTAd);
                // Recorded just before render so the render callbacks can log the elapsed
                // milliseconds.
                startTime = System.currentTimeMillis();
                mTTAd.render();//调用render开始进行这个模版的渲染 调用该方法后会走渲染成功或者失败的回调
            }
        });

    }

    private long startTime = 0;
    /**
     * Makes the download-active log appear only once per fragment instance; nothing here resets
     * it.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Only a successful render puts the ad view into the container, replacing anything already
     * there. A failed render is just logged, so the container stays as loadBannerAd left it.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                com.myapp.happy.util.ToastUtils.showToast(mCtx,"广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                LogUtils.e(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                LogUtils.e("渲染成功");
                idFrameLayout.removeAllViews();
                idFrameLayout.addView(view);
            }
        });
        bindDislike(ad);//绑定广告的dislike弹窗
        //判断广告是否是下载类型广告
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

                LogUtils.i("点击开始下载");
            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive){
                    mHasShowDownloadActive = true;
                    LogUtils.i("下载中，点击暂停");
                }
            }
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.i("下载暂停，点击继续");
            }
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.i("下载失败，点击重新下载");
            }
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.i("点击安装");
            }
            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.i("安装完成，点击图片打开");
            }
        });
    }

    /**
     * Attaches the custom dislike dialog only when the ad supplies at least one filter word;
     * otherwise no dialog is set from this method.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        if (dislikeInfo == null) {
            return;
        }
        if (dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }
        DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), dislikeInfo);
        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
            @Override
            public void onItemClick(FilterWord filterWord) {
                //用户选择不喜欢原因后，移除广告展示
                com.myapp.happy.util.ToastUtils.showToast(mCtx,"为您关闭当前广告");
                idFrameLayout.removeAllViews();
                // The container stays GONE after this; loadBannerAd clears its views but does not
                // make it visible again.
                idFrameLayout.setVisibility(View.GONE);
            }
        });
        dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
            @Override
            public void onClick(PersonalizationPrompt personalizationPrompt) {
                com.myapp.happy.util.ToastUtils.showToast(mCtx,"点击了为什么看到此广告");
            }
        });
        ad.setDislikeDialog(dislikeDialog);
    }

}
