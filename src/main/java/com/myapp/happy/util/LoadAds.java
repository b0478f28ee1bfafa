/*
 * Loads one reward video through the TT ad SDK and shows it. The loaded ad, the Context and a
 * show-on-load flag are kept in static fields shared by every caller. initManager must run first,
 * because it stores the Context used for showing the ad and for toasts. startLoad sets the flag
 * and calls loadAd. When the load callback ends, with success or error, the flag is cleared and
 * message 1 goes to the handler, which calls ShowVedio to show the ad on the UI thread and then
 * drop it. Calling loadAd alone only caches the ad for a later ShowVedio call.
 */
package com.myapp.happy.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lzy.okgo.utils.HttpUtils;

public class LoadAds {
    /**
     * Holds the last loaded ad until ShowVedio shows it and sets the field back to null, so each
     * ad is shown at most once.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Volatile because it is set by the caller and read and cleared inside the load callbacks,
     * which may run on another thread.
     */
    private static volatile boolean showOnLoad;
    /**
     * Rebuilt on every loadAd call.
     */
    public static AdSlot adSlot;
    /**
     * Set by initManager; used for the Activity cast in ShowVedio and for toasts.
     */
    private static Context context;
    /**
     * A no-argument Handler binds to the Looper of the thread that first loads this class, so that
     * thread needs a Looper. Message 1 shows the ad once the load requested by startLoad ends.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    ShowVedio();
                    break;
            }
        }
    };

    /**
     * Each call creates a new TTAdNative from the shared manager and overwrites the stored
     * Context, so the most recent caller's Context is the one used for showing.
     */
    public static TTAdNative initManager(Context ctx) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(ctx);
        context=ctx;
        return mTTAdNative;
    }

    public static void startLoad(TTAdNative mTTAdNative,AdFinishListener finishListener) {

        // The show is triggered from the load callback. If the load fails, ShowVedio finds null
        // and shows the "please load first" toast.
        showOnLoad = true;
        loadAd(mTTAdNative,finishListener);
    }

    public static void loadAd(TTAdNative mTTAdNative,AdFinishListener finishListener) {
        // The slot carries the code id, a 1080x1920 image size, and a reward named 金币 with an
        // amount of 5.
        adSlot = new AdSlot.Builder()
                .setCodeId("946328432")
                .setSupportDeepLink(true)

                .setImageAcceptedSize(1080, 1920)
                .setDownloadType(1)
                .setSplashButtonType(2)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(5)  //奖励的数量
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .setOrientation(1)

                .build();


        // finishListener is never called after a failed load.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Per-request flag, set on the first download progress event and reset when the
            // download goes idle.
            private boolean mHasShowDownloadActive;

            @Override
            public void onError(int code, String message) {
                Log.e("LZ----错误信息：",message);
                // Checking and clearing the flag before sending means only a load started by
                // startLoad triggers a show, and only once.
                if (showOnLoad) {
                    showOnLoad = false;
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.e("Callback --> onRewardVideoAdLoad");
                // Overwrites any ad cached by an earlier load that was never shown.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.d("Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.d("Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.d("Callback --> rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.d("Callback --> rewardVideoAd complete");
                        // finishListener is the one passed to this load, so each load reports
                        // completion to its own caller.
                        finishListener.adFinish();
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.e("Callback --> rewardVideoAd error");
                        // A play error and a skip only show a toast; finishListener is not told.
                        ToastUtils.showToast(context, "您没有观看完成广告，素材解锁失败！");
                    }

                    @Override
                    public void onSkippedVideo() {
                        ToastUtils.showToast(context, "您没有观看完成广告，素材解锁失败！");
                        LogUtils.e("Callback --> 激励广告跳过了");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    }

                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
                if (showOnLoad) {
                    showOnLoad = false;
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    /**
     * 在主线程中展示已加载的激励视频
     */
    public static void ShowVedio() {
        // Posting to the UI thread means the handler or any other thread can call this method.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mttRewardVideoAd != null) {

                    // context must be an Activity; the cast throws ClassCastException otherwise.
                    mttRewardVideoAd.showRewardVideoAd((Activity) context);
                    // Cleared right after showing, so a second call shows the toast instead of
                    // playing the same ad again.
                    mttRewardVideoAd = null;
                } else {
                    ToastUtils.showToast(context, "请先加载广告");
                }
            }
        });
    }

    // 激励视频播放完成回调
    public interface AdFinishListener {
        void adFinish();
    }

}
