// Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk): ad services are not rebuilt
// here. Set-up always succeeds and every ad request answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    /**
     * Set-up succeeds; nothing is contacted.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
