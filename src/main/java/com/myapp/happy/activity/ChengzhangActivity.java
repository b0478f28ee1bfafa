/*
 * Shows the user's growth-center task list and sends each task's button to the screen or action
 * that completes it. initView sets up the list, a banner through AdManager and the button
 * listener. onResume reloads the list so that progress made on other screens shows on return. The
 * "GuangGao" task plays an ad through AdManager with a callback that reports the task to the
 * server and shows the outcome as a toast. A second banner path, made of loadBannerAd with
 * bindAdListener and bindDislike, requests an express banner through mTTAdNative, renders it into
 * idFrameLayout and attaches dislike and download callbacks.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.Main3Activity;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.FuliActivity;
import com.myapp.happy.activity.my.JfscActivity;
import com.myapp.happy.activity.my.YaoqingActivity;
import com.myapp.happy.adapter.ChengzhangAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.my.ChengzhangListBean;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.LoadAds;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DislikeDialog;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 成长中心
 */
public class ChengzhangActivity extends BaseActivity {

    // 穿山甲
    FrameLayout idFrameLayout;
    /**
     * Holds the last loaded express banner; it is set and rendered in onNativeExpressAdLoad.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * The time rendering started; it is used only to log how long rendering took.
     */
    private long startTime = 0;
    private TTAdNative mTTAdNative;
    // 穿山甲2
    private TTAdNative ttAdNative;
    RecyclerView idRv;
    private ChengzhangAdapter adapter;

    // 头条
    private boolean mHasShowDownloadActive = false;
    // 广点通
    private UnifiedBannerView mBannerView;

    @Override
    protected int getResourceId() {
        return R.layout.activity_chengzhang;
    }

    @Override
    protected void initView() {
        super.initView();
        idRv.setLayoutManager(new LinearLayoutManager(context));
        ttAdNative = LoadAds.initManager(this);
        AdManager.loadBanner(context, idFrameLayout);
        adapter = new ChengzhangAdapter(context);
        idRv.setAdapter(adapter);
        // Each task row reports its code string, and any code not listed here falls through the
        // switch and does nothing. ZhuanFa, DianZan and ShiYong all open Main3Activity.
        adapter.setOnBtnClickListener(new ChengzhangAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClickListener(String code) {
                switch (code) {
                    case "QianDao":// 签到
                        startActivity(new Intent(ChengzhangActivity.this, FuliActivity.class));
                        break;
                    case "ZhuanFa":// 转发
                        startActivity(new Intent(ChengzhangActivity.this, Main3Activity.class));
                        break;
                    case "FaQuan":// 发圈
                        startActivity(new Intent(ChengzhangActivity.this, AddQuanziActivity.class));
                        break;
                    case "YaoQing":// 邀请好友
                        startActivity(new Intent(ChengzhangActivity.this, YaoqingActivity.class));
                        break;
                    case "DianZan": // 点赞
                        startActivity(new Intent(ChengzhangActivity.this, Main3Activity.class));
                        break;
                    case "GuangGao":// 广告
                        // guanggaoCallback runs only when AdManager invokes this callback.
                        AdManager.loadExc(context, () -> {
                            guanggaoCallback();
                        });
                        break;
                    case "ShiYong": // 使用
                        startActivity(new Intent(ChengzhangActivity.this, Main3Activity.class));
                        break;
                }
                
            }
        });
    }

    /**
     * The list is reloaded on every resume, not only in initView, so task progress updates after
     * the user returns from the screens opened above.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getList();
    }

    /**
     * Posts the common params as a JSON body, tagged with this activity. A code other than 0, or a
     * body that does not parse, leaves the list unchanged; errors only go to the default handler.
     */
    private void getList() {
        Map<String, Object> map = CommonData.getCommMap(context);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getTaskListByUser)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("成长中心", response.body());
                        ChengzhangListBean bean = JsonUtil.parseJson(response.body(), ChengzhangListBean.class);
                        if (bean != null && bean.getCode() == 0) {
//                         显示数据
                            adapter.refreshData(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:// 返回
                onBackPressed();
                break;
            case R.id.id_tv_record:// 积分兑换记录
                startActivity(new Intent(this, JfscActivity.class));
                break;
        }
    }

    //    广告上传任务
    private void guanggaoCallback() {
        // Sends task id 7 with the common params. On code 0, the data string picks a toast: "-1"
        // means the task does not exist, "0" means today's uses are spent, and "1" means coins
        // were granted. Any other value shows nothing.
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("Data", 7);// 任务id
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.yaoqingAndGuanggaoCallback)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("看广告回调", response.body());
                        BaseBean bean = JsonUtil.parseJson(response.body(), BaseBean.class);
                        if (bean != null) {
                            if (bean.getCode() == 0) {
                                String data = bean.getData();
                                switch (data) {
                                    case "-1":
                                        ToastUtils.showShort("任务不存在");
                                        break;
                                    case "0":
                                        ToastUtils.showShort("今日已经用完次数");
                                        break;
                                    case "1":
                                        ToastUtils.showShort("获取看广告金币成功");
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows the response message as a toast.
                        com.myapp.happy.util.ToastUtils.showToast(ChengzhangActivity.this.context,
                                response.message());
                    }
                });
    }

    /**
     * Requests up to 3 banner ads sized to the screen width in dp minus 20, and 160 dp tall. For
     * example, a 1080 px wide screen at density 3 gives 360 − 20 = 340 dp. Only the first ad
     * returned is used.
     */
    private void loadBannerAd() {

        int ScreenWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth()) - 20;
        // Clears any old banner before the request so that a failed load leaves the container
        // empty.
        idFrameLayout.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946328443")
                .setAdCount(3)//请求广告数量为1到3条
                .setDownloadType(1)
                .setExpressViewAcceptedSize(ScreenWidth, 160)//期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                com.myapp.happy.util.ToastUtils.showToast(ChengzhangActivity.this.context,
                        "load error : " + code + ", " + message);
                idFrameLayout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the container as it was cleared above.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Sets a 30-second carousel interval, given in milliseconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Rendering is asynchronous and the view is added only in onRenderSuccess;
                // startTime lets both render callbacks log the elapsed milliseconds.
                startTime = System.currentTimeMillis();
                mTTAd.render();//调用render开始渲染广告
            }
        });
    }

    /**
     * Attaches the interaction callbacks and the dislike dialog. Only for download-type ads, it
     * also attaches a listener that logs each download state.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                com.myapp.happy.util.ToastUtils.showToast(ChengzhangActivity.this.context,
                        "广告被点击");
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
                //返回view的宽高 单位 dp
                LogUtils.e("渲染成功");

                // Removes any earlier banner view so the container holds only this one.
                idFrameLayout.removeAllViews();
                idFrameLayout.addView(view);

            }
        });

        //dislike设置
        bindDislike(ad);
        // Ads that are not download-type stop here and never get the download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtils.i("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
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
            public void onInstalled(String fileName, String appName) {
                LogUtils.i("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.i("点击安装");
            }
        });
    }

    /**
     * Skips the custom dialog when the ad offers no dislike reasons. Otherwise, picking a reason
     * removes the banner and hides the container.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }
        final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
            @Override
            public void onItemClick(FilterWord filterWord) {
                //用户选择不喜欢原因后，移除广告展示
                com.myapp.happy.util.ToastUtils.showToast(ChengzhangActivity.this.context,
                        "为您关闭当前广告");
                idFrameLayout.removeAllViews();
                idFrameLayout.setVisibility(View.GONE);
            }
        });
        dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
            @Override
            public void onClick(PersonalizationPrompt personalizationPrompt) {
                com.myapp.happy.util.ToastUtils.showToast(ChengzhangActivity.this.context,
                        "点击了为什么看到此广告");
            }
        });
        ad.setDislikeDialog(dislikeDialog);
    }

}
