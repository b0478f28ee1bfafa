/*
 * Static helpers that request ads from the com.qq.e ad SDK and place them: feed ads go into a
 * BaseAdListAdapter's list, splash and banner ads go into a caller's ViewGroup, and reward videos
 * are shown as soon as they load. Each load method builds its own listener, creates the SDK ad
 * object with a fixed placement ID and starts the request. Results arrive later through callbacks,
 * which pass errors to the caller's listener. The feed loaders share mediaListener and getAdInfo
 * for logging. Each feed call keeps its own map from ad view to list item, so a closed ad can be
 * found and removed. The reward video path keeps the loading ad in a static field that its
 * callbacks clear.
 */
package com.myapp.happy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.listener.OnAdSplashListener;
import com.myapp.happy.listener.OnBaseAdListener;
import com.myapp.happy.listener.OnExcAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TxAdvertisingUtil {
    private static final String TAG = "TxAdvertisingUtil";

    /**
     * 设置视频的自动播放策略（Wi-Fi | 4G | Mobile网络下自动播放，或不自动播放）
     */
    public static VideoOption getVideoOption(Intent intent) {
        // With no intent there are no settings to read, so null is returned instead of a default
        // option.
        if (null == intent)
            return null;
        VideoOption.Builder builder = new VideoOption.Builder();
        // The "network" extra picks the auto-play policy and falls back to 1 when absent; the
        // value goes to the SDK unchanged.
        int autoPlayPolicy = intent.getIntExtra("network", 1);
        builder.setAutoPlayPolicy(autoPlayPolicy);
        // Feed videos always auto-play muted; only the detail page's mute setting comes from the
        // intent, and it defaults to unmuted.
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(intent.getBooleanExtra("detail_page_muted", false));
        return builder.build();
    }
    // 用于监听播放事件
    public static NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        // One shared instance is attached to every video feed ad. Each playback callback only logs
        // the event with the player's state, duration and position, read from the view's bound
        // data.
        @Override
        public void onVideoInit(NativeExpressADView adView) {
            LogUtils.i("onVideoInit: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            LogUtils.i("onVideoLoading: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            LogUtils.i("onVideoCached: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long videoDuration) {
            LogUtils.i("onVideoReady: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
            LogUtils.i("onVideoStart: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
            LogUtils.i("onVideoPause: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            LogUtils.i("onVideoComplete: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError error) {
            // The error and detail-page events log only the event name, with no player details.
            LogUtils.i("onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            LogUtils.i("onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            LogUtils.i("onVideoPageClose");
        }
    };

    /**
     * Formats the player as "state:S,duration:D,position:P". A missing player gives null, which
     * string concatenation then logs as "null".
     */
    public static String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null)
            return "state:" + videoPlayer.getVideoState() + ","
                    + "duration:" + videoPlayer.getDuration() + ","
                    + "position:" + videoPlayer.getCurrentPosition();
        return null;
    }
    /**
     * Builds a one-line summary such as "title:A,desc:B,patternType:1" from the view's bound data,
     * and adds player details only for pattern type 2. Returns null when the view has no bound
     * data.
     */
    public static String getAdInfo(NativeExpressADView adView) {
        AdData adData = adView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            // 2 = 视频广告
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(
                        AdData.VideoPlayer.class)));
            }
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Requests a feed ad and inserts each loaded ad into adAdapter at a row fixed by page. Load
     * failures go to onBaseAdListener, which must be non-null for that case.
     */
    public static void loadXinXiLiu(final Context mCtx, final int page, final List<FeedAdListBean> dataList, final BaseAdListAdapter adAdapter, final OnBaseAdListener onBaseAdListener) {
        NativeExpressAD.NativeExpressADListener listener;
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        // Maps each inserted ad view to its list item. The map is local to this call, so the close
        // handler can find only ads that this call inserted.
        final HashMap<NativeExpressADView, FeedAdListBean> mAdViewBeanMap = new HashMap<>();
        listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Passes the SDK's own error code and message to the caller before logging them.
                onBaseAdListener.onError(adError.getErrorCode(),adError.getErrorMsg());
                LogUtils.i(String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                for (int i = 0; i < adList.size(); i++) {
                    // The target row is the ninth item of the page, with pages counted from 1 and
                    // ten rows each: page 1 gives 8 and page 3 gives 28. Every ad in the batch
                    // gets this same row.
                    int x = (page-1)*10+8;
                    // The ad is inserted only when the list already extends past that row. With
                    // page 1 and 8 items, 8 < 8 fails and the ad is dropped.
                    if(x< dataList.size()){

                        NativeExpressADView adView = adList.get(i);
                        LogUtils.i("ad load[" + i + "]: " + getAdInfo(adView));
                        // Video ads (pattern type 2) get the shared media listener, so their
                        // playback is logged.
                        if (adView.getBoundData().getAdPatternType() == 2) {
                            adView.setMediaListener(mediaListener);
                        }
                        FeedAdListBean bean = new FeedAdListBean();
                        // The item is marked with type 2 and carries the SDK view, so the adapter
                        // can show it as an ad row.
                        bean.setWhichAd(2);
                        bean.setAdView(adView);
                        // The item is recorded before it is inserted, so onADClosed can find it
                        // again.
                        mAdViewBeanMap.put(adView, bean);
                        adAdapter.addADViewToPosition(x, bean);
                        // Only the inserted row is announced, not a full data change.
                        adAdapter.notifyItemInserted(x);
                        LogUtils.d(i + ": eCPMLevel = " + adView.getBoundData().getECPMLevel() + " , videoDuration = " + adView.getBoundData().getVideoDuration());
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtils.i("onRenderFail: " + adView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtils.i("onRenderSuccess: " + adView.toString()
                        + ", adInfo: " + TxAdvertisingUtil.getAdInfo(adView));
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                LogUtils.i("onADExposure: " + adView.toString());
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtils.i("onADClicked: " + adView.toString());
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtils.i("onADClosed: " + adView.toString());
                if (adAdapter != null) {
                    // The ad's row is looked up again, since rows added or removed in between
                    // shift it.
                    int removedPosition = adAdapter.getmData().indexOf(mAdViewBeanMap.get(adView));
                    // A negative index means the item is no longer in the list, for example
                    // because it was removed earlier, so nothing is removed.
                    if (removedPosition >= 0) {
                        adAdapter.removeADView(removedPosition, adView);
                    }
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtils.i("onADLeftApplication: " + adView.toString());
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                LogUtils.i("onADOpenOverlay: " + adView.toString());
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                LogUtils.i("onADCloseOverlay");
            }
        };
        // Creates the ad object with this method's placement ID; the listener above receives every
        // result.
        NativeExpressAD mAD = new NativeExpressAD(mCtx, adSize, "4072982022014881", listener);
        // Passes a count of 1 to start the request.
        mAD.loadAD(1);

    }

    /**
     * Follows the same flow as loadXinXiLiu with a different placement ID. It loads a feed ad,
     * inserts it at row (page-1)*10+8 when the list is long enough, reports failures to
     * onBaseAdListener and removes the ad when it is closed.
     */
    public static void initDraw(final Context activity, final int page, final List<FeedAdListBean> dataList, final BaseAdListAdapter adAdapter, final OnBaseAdListener onBaseAdListener) {
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);

        // A map per call, from view to item, read only by this call's close handler.
        final HashMap<NativeExpressADView, FeedAdListBean> mAdViewBeanMap = new HashMap<NativeExpressADView, FeedAdListBean>();

        com.qq.e.ads.nativ.NativeExpressAD nativeExpressAD = new com.qq.e.ads.nativ.NativeExpressAD(activity, size, "7092175853353793", new com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                for (int i = 0; i < adList.size(); i++) {
                    int x = (page-1)*10+8;
                    if(x< dataList.size()){

                        NativeExpressADView adView = adList.get(i);
                        LogUtils.i("ad load[" + i + "]: " + getAdInfo(adView));
                        if (adView.getBoundData().getAdPatternType() == 2) {
                            adView.setMediaListener(mediaListener);
                        }
                        FeedAdListBean bean = new FeedAdListBean();
                        bean.setWhichAd(2);
                        bean.setAdView(adView);
                        mAdViewBeanMap.put(adView, bean);
                        adAdapter.addADViewToPosition(x, bean);
                        adAdapter.notifyItemInserted(x);
                        LogUtils.d(i + ": eCPMLevel = " + adView.getBoundData().getECPMLevel() + " , videoDuration = " + adView.getBoundData().getVideoDuration());
                    }
                }
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                // Load failures reach the caller through onBaseAdListener with the SDK's code and
                // message.
                onBaseAdListener.onError(adError.getErrorCode(),adError.getErrorMsg());
                LogUtils.i(String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtils.i("onRenderFail: " + adView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtils.i("onRenderSuccess: " + adView.toString()
                        + ", adInfo: " + TxAdvertisingUtil.getAdInfo(adView));
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                LogUtils.i("onADExposure: " + adView.toString());
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtils.i("onADClicked: " + adView.toString());
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtils.i("onADClosed: " + adView.toString());
                if (adAdapter != null) {
                    // If the view was never mapped, get returns null and indexOf finds no row
                    // unless the list holds a null, so the removal is skipped.
                    int removedPosition = adAdapter.getmData().indexOf(mAdViewBeanMap.get(adView));
                    if (removedPosition >= 0) {
                        adAdapter.removeADView(removedPosition, adView);
                    }

                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtils.i("onADLeftApplication: " + adView.toString());
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                LogUtils.i("onADOpenOverlay: " + adView.toString());
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                LogUtils.i("onADCloseOverlay");
            }

        });
        // Starts the request; results arrive later through the anonymous listener.
        nativeExpressAD.loadAD(1);
    }

    /**
     * Follows the same feed flow with its own placement ID but takes no caller listener. A failed
     * load is only logged, and the caller is not told about it.
     */
    public static void initNativeExpressAD(final Activity activity, final int page, final List<FeedAdListBean> dataList, final BaseAdListAdapter adAdapter) {
        ADSize adSize;
        NativeExpressAD.NativeExpressADListener listener;
        adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        final HashMap<NativeExpressADView, FeedAdListBean> mAdViewBeanMap = new HashMap<>();
        listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtils.i(String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                for (int i = 0; i < adList.size(); i++) {
                    // Uses the same row rule: page 2 gives row 18, and the ad is inserted only if
                    // the list has more than 18 items.
                    int x = (page-1)*10+8;
                    if(x< dataList.size()){

                        NativeExpressADView adView = adList.get(i);
                        LogUtils.i("ad load[" + i + "]: " + getAdInfo(adView));
                        if (adView.getBoundData().getAdPatternType() == 2) {
                            adView.setMediaListener(mediaListener);
                        }
                        FeedAdListBean bean = new FeedAdListBean();
                        bean.setWhichAd(2);
                        bean.setAdView(adView);
                        mAdViewBeanMap.put(adView, bean);
                        adAdapter.addADViewToPosition(x, bean);
                        adAdapter.notifyItemInserted(x);
                        LogUtils.d(i + ": eCPMLevel = " + adView.getBoundData().getECPMLevel() + " , videoDuration = " + adView.getBoundData().getVideoDuration());
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtils.i("onRenderFail: " + adView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtils.i("onRenderSuccess: " + adView.toString()
                        + ", adInfo: " + TxAdvertisingUtil.getAdInfo(adView));
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                LogUtils.i("onADExposure: " + adView.toString());
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtils.i("onADClicked: " + adView.toString());
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtils.i("onADClosed: " + adView.toString());
                if (adAdapter != null) {
                    // The current index of the mapped item is used for removal, and the view goes
                    // with it so the adapter can release it.
                    int removedPosition = adAdapter.getmData().indexOf(mAdViewBeanMap.get(adView));
                    if (removedPosition >= 0) {
                        adAdapter.removeADView(removedPosition, adView);
                    }
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtils.i("onADLeftApplication: " + adView.toString());
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                LogUtils.i("onADOpenOverlay: " + adView.toString());
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                LogUtils.i("onADCloseOverlay");
            }
        };
        // Only the placement ID differs from the other two feed loaders.
        NativeExpressAD mAD = new NativeExpressAD(activity, adSize, "4082149532706717", listener);
        mAD.loadAD(1);
    }

    /**
     * Fetches a splash ad and shows it in view. The caller hears only of dismissal or failure, and
     * every other splash event is ignored.
     */
    public static void loadSplashAd(Context mCtx, final OnAdSplashListener splashListener, ViewGroup view) {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Dismissal is forwarded as onTXADDismissed, the only callback the caller gets
                // when the splash works.
                splashListener.onTXADDismissed();
            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK's error is replaced by code -1 and a fixed message, so the caller cannot
                // tell the causes of failure apart.
                splashListener.onError(-1,"没有广告");
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        };
        // Passes a fetch delay of 3000 ms to the constructor; fetchAndShowIn both loads the ad and
        // displays it in view.
        new SplashAD(mCtx, "3042249582603545", listener, 3000).fetchAndShowIn(view);
    }

    /**
     * Replaces the content of container with a banner as wide as the screen less 20dp and 60dp
     * tall. mCtx must be an Activity, because it is cast to one for the banner view.
     */
    public static void loadBanner(Context mCtx, final ViewGroup container, final OnBaseAdListener onBaseAdListener){
        int width = ScreenUtils.getScreenWidth();
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Load failures go to onBaseAdListener, and all other banner events except closing
                // are ignored.
                onBaseAdListener.onError(adError.getErrorCode(),adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {
                // On close the container is emptied and set to GONE, so it takes no space in the
                // layout.
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }

            @Override
            public void onADClicked() {

            }
        };
        UnifiedBannerView bv = new UnifiedBannerView((Activity) mCtx, "9052845572809758", listener);
        // Any earlier banner is cleared before the new one is added, so repeated calls leave a
        // single banner.
        container.removeAllViews();
        // On a 1080px-wide screen at density 3 this gives 1020px by 180px with 30px margins on
        // each side. It replaces the container's own layout params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width - SizeUtils.dp2px(20),
                SizeUtils.dp2px(60));
        params.setMargins(SizeUtils.dp2px(10),SizeUtils.dp2px(10),SizeUtils.dp2px(10),SizeUtils.dp2px(10));
        container.setLayoutParams(params);
        container.addView(bv);
        // Sets a refresh value of 30 on the banner before loading starts.
        bv.setRefresh(30);
        // Loading starts after addView, so the banner is already inside the container when its
        // content arrives.
        bv.loadAD();
    }

    /**
     * Shared across calls. It holds the latest ad only while it loads. Each load callback shows
     * the instance its own call created.
     */
    private static RewardVideoAD rewardVideoAD=null;
    /**
     * Loads a reward video and shows it as soon as it loads. onExcAdListener hears of a finished
     * video through adFinish and of a failure through onError.
     */
    public static void loadExc(Context mCtx, final OnExcAdListener onExcAdListener){
        // A one-slot array lets the listener, which is created before the ad object exists, reach
        // the instance this call creates, because a captured local variable must be effectively
        // final.
        final RewardVideoAD[] loadingAd = new RewardVideoAD[1];
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Shows the ad as soon as it loads, with no caller action. It uses the instance
                // this call created.
                showExcAd(loadingAd[0]);
                // The shared field is cleared only if it still holds this call's ad, so a newer
                // load started in the meantime keeps its reference.
                if (rewardVideoAD == loadingAd[0]) rewardVideoAD = null;
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {

            }

            @Override
            public void onADClick() {
                LogUtils.eTag(TAG,"loadExc:onADClick");

            }

            @Override
            public void onVideoComplete() {
                LogUtils.eTag(TAG,"loadExc:onVideoComplete");
                // A completed video is reported through adFinish, while closing the ad is only
                // logged.
                onExcAdListener.adFinish();
            }

            @Override
            public void onADClose() {
                LogUtils.eTag(TAG,"loadExc:onADClose");
            }

            @Override
            public void onError(AdError adError) {
                // The field gets the same guarded clear as on load, and then the SDK's error is
                // forwarded.
                if (rewardVideoAD == loadingAd[0]) rewardVideoAD = null;
                onExcAdListener.onError(adError.getErrorCode(),adError.getErrorMsg());
            }
        };
        // The field is set before loadAD, so the identity check in the callbacks can match it.
        rewardVideoAD = new RewardVideoAD(mCtx, "8082946552706609", listener);
        loadingAd[0] = rewardVideoAD;
        rewardVideoAD.loadAD();
    }

    /**
     * Shows the ad only if it has not been shown and is not close to expiry. Otherwise a toast
     * asks the user to request a new ad.
     */
    private static void showExcAd(RewardVideoAD rewardVideoAD) {
        if (!rewardVideoAD.hasShown()) {
            // Keeps one second of margin: with expiry at an elapsed time of 50,000 ms, the ad can
            // be shown only before 49,000 ms, and at 49,500 ms the toast appears instead.
            long delta = 1000;
            // 广告展示检查：当广告经过有效期，不能再展示，需要重新在onADLoad回调之后进行广告展示
            if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                rewardVideoAD.showAD();
            } else {
                ToastUtils.showShort("激励视频广告已过期，请再次请求广告后进行广告展示！");
            }
        } else {
            ToastUtils.showShort("此条广告已经展示过，请再次请求广告后进行广告展示！");
        }
    }
}
