// Stand-in for the share SDK's sign-in entry (com.umeng.socialize): third-party sign-in (QQ,
// WeChat) is a sign-in service, not rebuilt here. A request answers through the listener's
// onError, on the main thread, that the platform's app is not on this device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action passed to UMAuthListener for a user-info request. */
    private static final int ACTION_GET_PLATFORM_INFO = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String app = Platforms.app(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PLATFORM_INFO,
                        new Throwable("没有安装" + app + "客户端 (" + app + " app is not installed on this device)"));
            }
        });
    }

    /** No sign-in page is ever opened, so no result belongs to this service. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
