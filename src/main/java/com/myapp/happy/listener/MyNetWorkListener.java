package com.myapp.happy.listener;

/**
 * Result of OkGoUtils.post: onSuccess gets code 0 and the data re-serialized as JSON; onFailed gets the server code and error text, or the HTTP code and message.
 */
public interface MyNetWorkListener {
    void onSuccess(int code, String json);
    void onFailed(int code, String msg);
}
