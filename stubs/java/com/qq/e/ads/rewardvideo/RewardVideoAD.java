// Stand-in for the reward video ad of the com.qq.e ad SDK: ad services are not rebuilt here. A
// load answers onError with "no ad", posted to the main thread; no reward is ever granted.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdError.noAd(posId));
            }
        });
    }

    /** Nothing was loaded, so nothing has been shown. */
    public boolean hasShown() {
        return false;
    }

    /** Nothing was loaded, so nothing is valid: the time is already past. */
    public long getExpireTimestamp() {
        return 0;
    }

    /** Nothing was loaded, so nothing is shown. */
    public void showAD() {
    }
}
