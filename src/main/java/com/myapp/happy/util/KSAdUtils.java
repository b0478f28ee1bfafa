/*
 * Wraps the ad SDK's load manager in static calls for four ad kinds: splash, feed, draw and reward
 * video. Each method builds a KsScene from a fixed scene id and passes the SDK a callback that
 * forwards SDK errors to the caller's listener. Splash ads go straight back to the caller. Feed
 * and draw ads are wrapped in FeedAdListBean objects tagged with WHICH_AD and inserted into the
 * caller's adapter at a slot computed from the page number. Reward videos are shown at once
 * through showExcAd. No state is kept between calls.
 */
package com.myapp.happy.util;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.listener.OnAdListener;
import com.myapp.happy.listener.OnBaseAdListener;
import com.myapp.happy.listener.OnExcAdListener;

import java.util.List;

public class KSAdUtils {
    private static final String TAG = "KSAdUtils";
    /**
     * Tag stored through setWhichAd in every FeedAdListBean that this class builds.
     */
    private static final int WHICH_AD = 3;

    /**
     * 开屏广告
     */
    public static void requestSplashScreenAd(final OnAdListener onAdListener) {
        KsScene scene = new KsScene.Builder(8863000007l).build();
        // onRequestResult is left empty, so only an error or a loaded ad reaches onAdListener.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                onAdListener.onError(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                // The ad object is passed on as it is; showing it is up to the caller.
                onAdListener.onSuccess(ksSplashScreenAd);
            }
        });
    }

    /**
     * 请求信息流广告，并插入到列表对应位置
     */
    public static void requestXinXiLiuAd(int page, List<FeedAdListBean> dataList, BaseAdListAdapter adAdapter, OnBaseAdListener onBaseAdListener) {
        // Passes a height of 500 and asks for one ad; only list.get(0) is used below.
        KsScene scene = new KsScene.Builder(8863000006l)
                .height(500)
                .adNum(1) // 请求广告数量
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                onBaseAdListener.onError(code, msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty list is reported as error -1, so the caller handles it the same
                // way as an SDK failure.
                if (list == null ||list.isEmpty() ) {
                    LogUtils.eTag(TAG, "信息流⼴告数据为空");
                    onBaseAdListener.onError(-1, "没有广告");
                    return;
                }
                // The ad goes at index 8 of each ten-item page: page 1 gives (1-1)*10+8 = 8 and
                // page 2 gives 18. If dataList is not longer than that index, the ad is dropped
                // and no listener method is called.
                int position = (page - 1) * 10 + 8;
                if (position < dataList.size()) {
                    KsFeedAd ksFeedAd = list.get(0);
                    FeedAdListBean bean = new FeedAdListBean();
                    bean.setKsFeedAd(ksFeedAd);
                    bean.setWhichAd(WHICH_AD);
                    // The bean is inserted and the adapter is notified for the same index, so the
                    // new row appears where it was added.
                    adAdapter.addKsToPosition(position, bean);
                    adAdapter.notifyItemInserted(position);
                    // Only dislike does anything here, by removing this ad's row; click, show and
                    // download-dialog events are ignored.
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onDislikeClicked() {
                            LogUtils.i("onADClosed: " + ksFeedAd);
                            if (adAdapter != null) {
                                // This looks the ad's row up again in the adapter's list, since
                                // earlier removals may have shifted it.
                                int currentPositon = adAdapter.getmData().indexOf(bean);
                                // A bean that is no longer in the list gives -1 and is left alone.
                                if (currentPositon >= 0) {
                                    adAdapter.removeADView(currentPositon);
                                }
                            }
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                    });
                }
            }

        });
    }

    /**
     * 请求沉浸式广告
     */
    public static void requestDrawAd(int page,List<FeedAdListBean> dataList, BaseAdListAdapter adAdapter, OnBaseAdListener onBaseAdListener) {
        // 构建请求场景
        KsScene scene = new KsScene.Builder(8863000004l)
                .adNum(2) // 请求广告数量
                .build();
        // Unlike the feed request, asks for two ads so that a second draw ad can be placed higher
        // on the same page.
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {

            @Override
            public void onError(int code, String msg) {
                LogUtils.eTag(TAG, "requestDrawAd-onError:code:" + code + "msg:" + msg);
                onBaseAdListener.onError(code, msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    LogUtils.eTag(TAG, "requestDrawAd-onDrawAdLoad:没有广告");
                    onBaseAdListener.onError(-1, "没有广告");
                    return;
                }
                // Uses the same slot as the feed ad: page 1 gives 8 and page 2 gives 18.
                int position = (page - 1) * 10 + 8;
                if (position < dataList.size()) {
                    FeedAdListBean bean = new FeedAdListBean();
                    bean.setKsDrawAd(ads.get(0));
                    bean.setWhichAd(WHICH_AD);
                    adAdapter.addKsDrawAdPosition(position, bean);
                    adAdapter.notifyItemInserted(position);
                }
                // The second draw ad goes five rows earlier, at index 3 for page 1 or 13 for page
                // 2, and only when the SDK returned both ads. This check does not depend on
                // whether the first ad was inserted. For example, with page 1 and six items, index
                // 8 is skipped but index 3 still gets the second ad.
                if (position > 1) {
                    int drawAdSecondPosition = position - 5;
                    if (drawAdSecondPosition < dataList.size() && ads.size() == 2) {
                        FeedAdListBean bean = new FeedAdListBean();
                        bean.setKsDrawAd(ads.get(1));
                        bean.setWhichAd(WHICH_AD);
                        adAdapter.addKsDrawAdPosition(drawAdSecondPosition, bean);
                        adAdapter.notifyItemInserted(drawAdSecondPosition);
                    }
                }
            }

        });
    }

    /**
     * Loads a reward video and shows it as soon as it arrives. mCtx must be an Activity because
     * showExcAd casts it. A load error, an empty result, an ad that is not enabled and a playback
     * error all end in onExcAdListener.onError.
     */
    public static void requestExc(Context mCtx, final OnExcAdListener onExcAdListener) {
        KsScene scene= new KsScene.Builder(8863000001l).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.eTag(TAG, "requestExc-onError:code:"+code+"msg:"+msg);
                onExcAdListener.onError(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                LogUtils.eTag(TAG, "requestExc-onRequestResult:adNumber:"+adNumber);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                // Only the first ad of the list is shown; any others are ignored.
                if (adList != null && adList.size() > 0) {
                    KsRewardVideoAd ad = adList.get(0);
                    showExcAd(mCtx, ad ,onExcAdListener);
                } else {
                    onExcAdListener.onError(-1, "没有广告");
                }
            }
        });
    }

    /**
     * Attaches the interaction listener and then shows the ad full screen.
     */
    private static void showExcAd(final Context mCtx, KsRewardVideoAd mRewardVideoAd, final OnExcAdListener onExcAdListener) {
        // If the SDK reports the ad as not enabled, a toast is shown and onExcAdListener gets
        // onError(-1, ...).
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.eTag(TAG, "showExcAd:onAdClicked");
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.eTag(TAG, "showExcAd:激励视频⼴告关闭");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    LogUtils.eTag(TAG, "showExcAd:onVideoPlayError");
                    // The SDK's play error code is passed on together with a fixed message; the
                    // extra value is dropped.
                    onExcAdListener.onError(code, "激励视频播放失败");
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.eTag(TAG, "showExcAd:onVideoPlayError");
                    // adFinish is called only here, when the video plays to the end.
                    onExcAdListener.adFinish();
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    LogUtils.eTag(TAG, "showExcAd:onVideoSkipToEnd");
                    // A skip shows this toast but calls neither adFinish nor onError, so the
                    // caller gets no callback.
                    com.blankj.utilcode.util.ToastUtils.showShort("跳过广告，无法获得奖励,请观看完整视频");
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.eTag(TAG, "showExcAd:onVideoPlayStart");
                }

                @Override
                public void onRewardVerify() {
                    // Reward verification is only logged; completion is reported through
                    // onVideoPlayEnd instead.
                    LogUtils.eTag(TAG, "showExcAd:onRewardVerify");
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    LogUtils.eTag(TAG, "showExcAd:onRewardStepVerify taskType="+taskType + "currentTaskStatus:"+currentTaskStatus);
                }
            });

            // The cast throws ClassCastException when mCtx is not an Activity.
            mRewardVideoAd.showRewardVideoAd((Activity) mCtx, null);
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort("暂⽆可⽤激励视频⼴告，请等待缓存加载或者重新刷新");
            onExcAdListener.onError(-1, "没有广告");
        }
    }
}
