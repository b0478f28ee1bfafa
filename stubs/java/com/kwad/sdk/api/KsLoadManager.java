// Stand-in for the ad loader of the com.kwad ad SDK: ad services are not rebuilt here. Every
// request answers "no ad" through the listener's onError, posted to the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Unlike the SDK, which requests ads and calls the load callbacks when one arrives, each load here
 * contacts nothing and only posts onError with code 204 and the placement id to the main thread.
 */
public class KsLoadManager {

    /** Error code of the "no ad" answer. */
    static final int ERROR_NO_AD = 204;

    KsLoadManager() {
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        final String message = noAdMessage(scene);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, message);
            }
        });
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        final String message = noAdMessage(scene);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, message);
            }
        });
    }

    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        final String message = noAdMessage(scene);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, message);
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        final String message = noAdMessage(scene);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, message);
            }
        });
    }

    private static String noAdMessage(KsScene scene) {
        return "没有广告 (no ad for placement " + scene.getPosId() + ")";
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }
}
