package com.myapp.happy.listener;

/**
 * Result of a splash ad request: the loaded ad object, or an error.
 */
public interface OnAdListener {
    void onSuccess(Object type);
    void onError(int code, String message);
}
