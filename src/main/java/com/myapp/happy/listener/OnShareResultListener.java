package com.myapp.happy.listener;

/**
 * Called when a share succeeded.
 */
public interface OnShareResultListener {
    void onSuccess();
}
