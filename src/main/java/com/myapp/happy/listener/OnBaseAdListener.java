package com.myapp.happy.listener;

/**
 * Result of a feed, draw or banner ad request.
 */
public interface OnBaseAdListener {
    void onSuccess(Object obj);
    void onError(int code, String message);
}
