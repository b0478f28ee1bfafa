package com.myapp.happy.listener;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Splash ad events from the ad SDK helpers, handled by the splash screen.
 */
public interface OnAdSplashListener {
    void onError(int code, String message);
    void onTXSuccess();
    void onTXADDismissed();
    void onDisplayAds();
    void onCSJSuccess(TTSplashAd ttSplashAd);
    void onKSSuccess(KsSplashScreenAd splashScreenAd);
}
