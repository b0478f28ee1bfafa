// Stand-in for OkGo's callback base: turns the HTTP response into T and receives the outcome on
// the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** Runs on OkHttp's thread for a 2xx answer; a throw here reaches onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** IO failures (code -1) and non-2xx answers (their HTTP code and message) arrive here. */
    public void onError(Response<T> response) {
    }
}
