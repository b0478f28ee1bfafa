/*
 * Loads ads from the mobads SDK and passes them to app views and callbacks. Feed express ads and
 * portrait video ads are inserted into a list adapter, a splash ad and a banner go into a caller's
 * container, and a reward video is shown as soon as it loads. Each public method builds its SDK
 * object and listener, starts the request and returns at once, so results arrive later through the
 * SDK callbacks. Failures and empty results reach the caller's listener through onError. The
 * static fields hold the latest request's state and are overwritten by later calls.
 */
package com.myapp.happy.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.IFeedPortraitListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.listener.OnAdSplashListener;
import com.myapp.happy.listener.OnBaseAdListener;
import com.myapp.happy.listener.OnExcAdListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BaiduAdsUtils {
    public static final String TAG = "BaiduAdsUtils";
    /**
     * Tag set on every FeedAdListBean built by the two feed methods.
     */
    public static final int WHICH_AD=4;
    /**
     * Holds the reward ad from the most recent requestExc call, and a later call replaces it. Each
     * call's own listener keeps its instance in a separate holder.
     */
    public static RewardVideoAd rewardVideoAd;
    /**
     * Maps the express response put into the list to the row index it was inserted at.
     * requestXinXiLiuAd replaces the whole map on each call, so only the latest request's entry
     * remains.
     */
    public static HashMap<ExpressResponse, Integer> mAdViewPositionMap;
    public static HashMap<ExpressResponse, Integer> mAdPortraitViewPositionMap;

    /**
     * Requests express feed ads and, on success, inserts the first returned one as a row in
     * mAdapter. mDataList is only read to decide whether the target row exists.
     */
    public static void requestXinXiLiuAd(Context mCtx, int curPage, List<FeedAdListBean> mDataList, BaseAdListAdapter mAdapter, OnBaseAdListener onBaseAdListener) {
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(mCtx, "7857306");
        mAdViewPositionMap = new HashMap<ExpressResponse, Integer>();
        baiduNativeManager.loadExpressAd(null, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int i, String s) {
                Log.i(TAG, "onNoAd reason:"+s);
                // Forwards the SDK code and message unchanged, as onNativeFail does too. An empty
                // result is reported with code -1 instead.
                onBaseAdListener.onError(i,s);
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (list == null || list.isEmpty()) {
                    LogUtils.e("加载广告失败");
                    // A null or empty list becomes an error with code -1, so the caller gets
                    // onError rather than no callback at all.
                    onBaseAdListener.onError(-1,"没有广告");
                    return;
                }
                // 广告插入到当前页（每页10条）的第9条位置
                int pos = (curPage - 1) * 10 + 8;
                // Worked example: curPage 1 gives pos 8 and curPage 3 gives 28. If mDataList has
                // 28 or fewer rows at page 3, the ad is dropped and no callback fires.
                if (pos < mDataList.size()) {
                    FeedAdListBean adListBean =new FeedAdListBean();
                    // Only the first response becomes a row, but every response in the list gets
                    // listeners and is rendered below.
                    ExpressResponse mAdViewList = list.get(0);
                    mAdViewPositionMap.put(mAdViewList, pos);
                    adListBean.setExpressResponse(mAdViewList);
                    adListBean.setWhichAd(WHICH_AD);
                    mAdapter.addBDToPosition(pos, adListBean);
                    // Runs after the row is added, so the row already holds the response by the
                    // time render() is called on it.
                    renderExpressResponses(list, mAdapter,mAdViewPositionMap);
                    // Notifies the adapter of a single insertion at pos rather than refreshing the
                    // whole list.
                    mAdapter.notifyItemInserted(pos);
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                Log.w(TAG, "onLoadFail reason:"+s + "errorCode:" + i);
                onBaseAdListener.onError(i,s);
            }

            @Override
            public void onLpClosed() {
                Log.i(TAG, "onLpClosed.");
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }
        });


    }

    /**
     * Attaches interaction, privacy and dislike listeners to each response in the list, then calls
     * render() on it.
     */
    private static void renderExpressResponses(List<ExpressResponse> mAdViewList, BaseAdListAdapter mAdapter, HashMap<ExpressResponse, Integer> mAdViewPositionMap) {
        for (ExpressResponse expressResponse : mAdViewList) {
            // Interaction and render events are only logged here.
            expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                @Override
                public void onAdClick() {
                    Log.i(TAG, "onAdClick");
                }

                @Override
                public void onAdExposed() {
                    Log.i(TAG, "onADExposed");
                }

                @Override
                public void onAdRenderFail(View view, String s, int i) {
                    Log.i(TAG, "onAdRenderFail: " + s + i);
                }

                @Override
                public void onAdRenderSuccess(View view, float v, float v1) {
                    Log.i(TAG, "onAdRenderSuccess: " + v + ", " + v1);
                }

                @Override
                public void onAdUnionClick() {
                    Log.i(TAG, "onAdUnionClick");
                }
            });
            // Privacy and download-window events are only logged.
            expressResponse.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
                @Override
                public void onADPrivacyClick() {
                    Log.i(TAG, "onADPrivacyClick");
                }

                @Override
                public void onADPermissionShow() {
                    Log.i(TAG, "onADPermissionShow");
                }

                @Override
                public void onADPermissionClose() {
                    Log.i(TAG, "onADPermissionClose");
                }

                @Override
                public void adDownloadWindowShow() {
                    Log.i(TAG, "AdDownloadWindowShow");
                }

                @Override
                public void adDownloadWindowClose() {
                    Log.i(TAG, "adDownloadWindowClose");
                }
            });
            expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
                @Override
                public void onDislikeWindowShow() {
                    Log.i(TAG, "onDislikeWindowShow");
                }

                @Override
                public void onDislikeItemClick(String reason) {
                    // The reason string is only logged, and removal does not depend on it.
                    Log.i(TAG, "onDislikeItemClick: " + reason);
                    // 用户自己的列表项去除
                    if (mAdapter != null) {
                        // The ad's row is looked up again, since rows added or removed in
                        // between shift it.
                        List<FeedAdListBean> rows = mAdapter.getmData();
                        for (int pos = 0; pos < rows.size(); pos++) {
                            // The comparison is by reference, so only the row holding this exact
                            // response object is removed, and break stops after the first match.
                            // If no row matches, for example after the list was cleared, nothing
                            // happens.
                            if (rows.get(pos).getExpressResponse() == expressResponse) {
                                mAdapter.removeADView(pos);
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onDislikeWindowClose() {
                    Log.i(TAG, "onDislikeWindowClose");
                }
            });
            // The listeners are set before render(), so render success or failure reaches the
            // interaction listener above.
            expressResponse.render();
        }
    }

    /**
     * Shows a splash ad in container. Loading starts immediately, and the caller learns the
     * outcome only through onAdListener.
     */
    public static void requestSplashScreenAd(Context mCtx, ViewGroup container, OnAdSplashListener onAdListener) {
        SplashInteractionListener listener = new SplashInteractionListener() {
            @Override
            public void onLpClosed() {
                Log.i(TAG, "lp页面关闭");
                // Both closing the landing page and dismissing the ad report onTXADDismissed, so
                // the caller continues from either path.
                onAdListener.onTXADDismissed();
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "onAdDismissed");
                onAdListener.onTXADDismissed();

            }

            @Override
            public void onADLoaded() {
                Log.i(TAG, "onADLoaded");

            }

            @Override
            public void onAdFailed(String s) {
                Log.i(TAG, "" + s);
                // Failure is reported with code -1 and the SDK's message, while load, present and
                // click events are only logged.
                onAdListener.onError(-1,s);
            }

            @Override
            public void onAdPresent() {
                Log.i(TAG, "onAdPresent");

            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");
            }

            @Override
            public void onAdCacheSuccess() {
                Log.i(TAG, "onAdCacheSuccess");
            }

            @Override
            public void onAdCacheFailed() {
                Log.i(TAG, "onAdCacheFailed");
            }
        };

        // The listener is built first because the SplashAd constructor takes it. loadAndShow then
        // loads the ad and displays it in container in one call.
        SplashAd splash = new SplashAd(mCtx, "7857308",listener);
        splash.loadAndShow(container);
    }

    /**
     * Loads a reward video and shows it once it loads. Completion reaches the caller through
     * adFinish, and failure through onError with code -1.
     */
    public static void requestExc(Context mCtx, OnExcAdListener onExcAdListener) {
        // A one-element array lets the anonymous listener read a value assigned after the listener
        // is created. It also ties the listener to this call's instance rather than to the static
        // field, which a later call may overwrite.
        final RewardVideoAd[] requestedAd = new RewardVideoAd[1];
        RewardVideoAd.RewardVideoAdListener listener = new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose(float v) {
                LogUtils.eTag(TAG,"requestExc:onAdClose v="+v);
                // Example: a value of 0.5 shows the jili_fail message, while 1 or more closes
                // silently. onExcAdListener gets no call either way.
                if(v<1) {
                    ToastUtils.showShort(StringUtils.getString(R.string.jili_fail));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                onExcAdListener.onError(-1,reason);
            }

            @Override
            public void playCompletion() {
                // Only playCompletion reaches adFinish, and onRewardVerify is empty, so its
                // argument has no effect on what the caller is told.
                onExcAdListener.adFinish();
            }

            @Override
            public void onAdLoaded() {
                // Shows the instance created by this request when loading completes.
                requestedAd[0].show();
            }

            @Override
            public void onRewardVerify(boolean b) {

            }

            @Override
            public void onAdSkip(float v) {
                // Skipping shows the same jili_fail message as an early close but sends nothing to
                // onExcAdListener.
                ToastUtils.showShort(StringUtils.getString(R.string.jili_fail));
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        };

        // Assigned before load() because onAdLoaded reaches the ad through this request's holder.
        rewardVideoAd = new RewardVideoAd(mCtx, "7857310", listener);
        requestedAd[0] = rewardVideoAd;

        rewardVideoAd.load();
    }

    /**
     * Adds a banner view to container right away, before any ad has loaded. Later events arrive
     * through adViewListener.
     */
    public static void loadBanner(Context mCtx, ViewGroup container, OnBaseAdListener onBaseAdListener) {
        AdView bannerView = new AdView(mCtx, "7857316");
        AdViewListener adViewListener = new AdViewListener() {

            @Override
            public void onAdSwitch() {
                Log.i(TAG, "onAdSwitch");
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                Log.i(TAG, "onAdShow " + jsonObject.toString());
            }

            @Override
            public void onAdReady(AdView adView) {
                Log.i(TAG, "onAdReady " + adView);
            }

            @Override
            public void onAdFailed(String s) {
                Log.i(TAG, "onAdFailed " + s);
                RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Failure is passed on with code -1, and the banner view stays in the container.
                onBaseAdListener.onError(-1,s);
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                Log.i(TAG, "onAdClick ");
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                Log.i(TAG, "onAdClose");
                // Closing removes every child of container, not only the banner, and then hides
                // the container. Nothing in this method makes it visible again.
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        };
        bannerView.setListener(adViewListener);
        container.addView(bannerView);
    }

    /**
     * Requests portrait video ads and inserts the first one as a row, using the same position rule
     * as requestXinXiLiuAd. mFeedVideoView is configured here and is referenced only by the
     * privacy click handler.
     */
    public static void requestDrawAd(Context mCtx, int curPage, List<FeedAdListBean> mDataList, BaseAdListAdapter mAdapter,OnBaseAdListener onBaseAdListener) {
        final FeedPortraitVideoView mFeedVideoView = new FeedPortraitVideoView(mCtx);
        mFeedVideoView.setUseDownloadFrame(true);
        mFeedVideoView.setShowProgress(true);
        // These are ARGB ints: an opaque black background and an opaque white bar, drawn as a 1 dp
        // high progress line.
        mFeedVideoView.setProgressBackgroundColor(0xFF000000);
        mFeedVideoView.setProgressBarColor(0xFFFFFFFF);
        mFeedVideoView.setProgressHeightInDp(1);
        mFeedVideoView.setCanClickVideo(true);

        // Every playback callback is empty.
        IFeedPortraitListener listener = new IFeedPortraitListener() {
            @Override
            public void playCompletion() {
            }

            @Override
            public void playError() {
            }

            @Override
            public void pauseBtnClick() {
            }

            @Override
            public void playResume() {
            }

            @Override
            public void playRenderingStart() {
            }

            @Override
            public void playPause() {
            }
        };
        mFeedVideoView.setFeedPortraitListener(listener);
        mFeedVideoView.setUseDownloadFrame(true);

        BaiduNativeManager.PortraitVideoAdListener portraitVideoAdListener = new BaiduNativeManager.PortraitVideoAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list == null || list.isEmpty()) {
                    LogUtils.e("加载广告失败");
                    onBaseAdListener.onError(-1,"没有广告");
                    return;
                }

                // Uses the same placement as the express feed, so page 2 gives 18. The ad is
                // dropped when mDataList has no row at that index.
                int pos = (curPage - 1) * 10 + 8;
                if (pos < mDataList.size()) {
                    FeedAdListBean bean=new FeedAdListBean();
                    NativeResponse nativeResponse = list.get(0);
                    String videoUrl = nativeResponse.getVideoUrl();
                    String imageUrl = nativeResponse.getImageUrl();
                    String adLogoUrl = nativeResponse.getAdLogoUrl();
                    nativeResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
                        @Override
                        public void onADPrivacyClick() {
                            // A privacy click is forwarded to handleClick with mFeedVideoView as
                            // the view argument. The two permission callbacks do nothing.
                            nativeResponse.handleClick(mFeedVideoView);
                        }

                        @Override
                        public void onADPermissionClose() {

                        }

                        @Override
                        public void onADPermissionShow() {

                        }
                    });
                    // Unlike the express path, no position map entry is stored and no render step
                    // runs. The row carries the NativeResponse itself.
                    bean.setNativeResponse(nativeResponse);
                    bean.setWhichAd(WHICH_AD);
                    // Uses the adapter's portrait insert method, then notifies a single insertion
                    // at pos.
                    mAdapter.addBDPortraitToPosition(pos, bean);
                    mAdapter.notifyItemInserted(pos);
                }

            }

            @Override
            public void onNoAd(int i, String s) {
                // Both no-ad and failure forward the SDK code and message unchanged.
                onBaseAdListener.onError(i,s);
            }

            @Override
            public void onNativeFail(int i, String s) {
                onBaseAdListener.onError(i,s);
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onAdClick() {

            }
        };
        // The manager is created after the listener, and loading starts at once. Results come back
        // later through portraitVideoAdListener.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(mCtx, "7862136");
        baiduNativeManager.loadPortraitVideoAd(null, portraitVideoAdListener);


    }
}
