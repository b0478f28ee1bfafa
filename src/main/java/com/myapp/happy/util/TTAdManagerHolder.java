package com.myapp.happy.util;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets up the ad SDK once per process and hands out its manager.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * isLogin says whether a login token is stored; the set-up itself is the same either way.
     */
    public static void init(Context context, boolean isLogin) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig());
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName(AppUtils.getAppName())
                .build();
    }
}
