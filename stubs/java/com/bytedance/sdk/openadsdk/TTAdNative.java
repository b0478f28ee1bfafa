// Stand-in for the ad SDK's ad loader (com.bytedance.sdk.openadsdk): ad services are not rebuilt
// here. Every request answers "no ad" through the listener's onError, posted to the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Unlike the SDK, which requests ads and calls the load callbacks when one arrives, each load here
 * contacts nothing and only posts onError with code 204 to the main thread.
 */
public class TTAdNative {

    /** Error code of the "no ad" answer. */
    static final int ERROR_NO_AD = 204;

    TTAdNative() {
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        postNoAd(adSlot, listener);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        postNoAd(adSlot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        postNoAd(adSlot, listener);
    }

    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        postNoAd(adSlot, listener);
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        postNoAd(adSlot, listener);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        postNoAd(adSlot, listener);
    }

    private static void postNoAd(final AdSlot adSlot, final ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, "没有广告 (no ad for slot " + adSlot.getCodeId() + ")");
            }
        });
    }

    /** The error callback that every listener below shares. */
    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener extends ErrorListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface SplashAdListener extends ErrorListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
