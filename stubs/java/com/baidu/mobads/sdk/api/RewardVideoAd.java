// Stand-in for the reward video ad of the com.baidu.mobads ad SDK: ad services are not rebuilt
// here. A load answers onAdFailed, posted to the main thread; no reward is ever granted.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd {

    private final String adPlaceId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(NoAd.message(adPlaceId));
            }
        });
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show() {
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void playCompletion();

        void onAdLoaded();

        void onRewardVerify(boolean rewardVerify);

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
