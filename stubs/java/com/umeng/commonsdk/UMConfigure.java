package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's common SDK set-up (the served 9.x builds fail bytecode verification under
 * Robolectric). It keeps the keys it is given and logs; no data leaves the device.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;
    private static String appKey;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channel) {
        appKey = key;
        if (logEnabled) {
            Log.i(TAG, "preInit " + key + " channel " + channel);
        }
    }

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
        initialized = true;
        if (logEnabled) {
            Log.i(TAG, "init " + key + " channel " + channel + " device " + deviceType);
        }
    }

    public static boolean isInit() {
        return initialized;
    }

    public static String getAppKey() {
        return appKey;
    }
}
