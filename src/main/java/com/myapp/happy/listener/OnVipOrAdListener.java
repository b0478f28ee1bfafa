package com.myapp.happy.listener;

/**
 * How locked content was unlocked: by watching an ad, or by paying beans.
 */
public interface OnVipOrAdListener {
    void onAdFinish();
    void onUseDouFinish();
}
