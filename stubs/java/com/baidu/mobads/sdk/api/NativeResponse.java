// Stand-in for one portrait video ad of the com.baidu.mobads ad SDK. The stand-in loader answers
// "no ad", so no instance is ever made here.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface NativeResponse {

    String getVideoUrl();

    String getImageUrl();

    String getAdLogoUrl();

    void setAdPrivacyListener(AdPrivacyListener listener);

    void handleClick(View view);

    interface AdPrivacyListener {
        void onADPrivacyClick();

        void onADPermissionClose();

        void onADPermissionShow();
    }
}
