package com.myapp.happy.listener;

/**
 * Result of a rewarded (excitation) ad: finished, or an error.
 */
public interface OnExcAdListener {
    void adFinish();
    void onError(int code, String message);
}
