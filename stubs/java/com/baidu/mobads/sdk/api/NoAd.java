// Part of the com.baidu.mobads ad SDK stand-in: the code and message of its "no ad" answer, and
// the main thread on which every answer is posted.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class NoAd {

    static final int CODE = 204;

    private NoAd() {
    }

    static String message(String adPlaceId) {
        return "没有广告 (no ad for placement " + adPlaceId + ")";
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
