package com.myapp.happy.listener;

/**
 * Result of a share.
 */
public interface OnShareListener {
    void onSuccess();
    void onFailed();
}
