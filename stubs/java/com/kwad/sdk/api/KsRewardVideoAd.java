// Stand-in for one reward video ad of the com.kwad ad SDK. The stand-in loader answers "no ad",
// so no instance is ever made and no reward is ever granted here.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsRewardVideoAd {

    boolean isAdEnable();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    /**
     * @param videoPlayConfig play settings; the files pass null
     */
    void showRewardVideoAd(Activity activity, Object videoPlayConfig);

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
