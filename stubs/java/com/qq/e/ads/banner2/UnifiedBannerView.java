// Stand-in for the banner of the com.qq.e ad SDK: an empty FrameLayout. Ad services are not
// rebuilt here, so a load answers onNoAD, posted to the main thread.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(AdError.noAd(posId));
            }
        });
    }

    /** No ad is shown, so there is nothing to rotate. */
    public void setRefresh(int seconds) {
    }

    public void destroy() {
        removeAllViews();
    }
}
