package com.myapp.happy.listener;

/**
 * Called when a rewarded ad has been shown to its end.
 */
public interface OnAdFinishListener {
    void adFinish();
}
