// Stand-in for a full-screen draw feed ad of the ad SDK (com.bytedance.sdk.openadsdk). The
// stand-in loader answers "no ad", so no instance is ever made here.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTDrawFeedAd {

    void setActivityForDownloadApp(Activity activity);

    void setDrawVideoListener(DrawVideoListener listener);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }
}
