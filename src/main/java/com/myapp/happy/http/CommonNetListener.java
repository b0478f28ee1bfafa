package com.myapp.happy.http;

/**
 * Result of a request made through CommonNetUtils.
 */
public interface CommonNetListener {
    void onSuccess();

    void onFailed();
}
