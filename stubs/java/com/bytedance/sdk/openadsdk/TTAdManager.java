// Stand-in for the ad SDK's manager (com.bytedance.sdk.openadsdk): hands out loaders whose every
// request answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /**
     * Asks for nothing: no ad is ever shown, so no permission is needed.
     */
    public void requestPermissionIfNecessary(Context context) {
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
