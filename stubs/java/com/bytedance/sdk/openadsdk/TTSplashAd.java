// Stand-in for a splash ad of the ad SDK (com.bytedance.sdk.openadsdk). The stand-in loader
// answers "no ad", so no instance is ever made here.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
