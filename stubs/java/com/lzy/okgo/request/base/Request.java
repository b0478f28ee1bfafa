// Stand-in for OkGo's request base: holds url, tag and an optional own client, and runs the call
// on OkHttp, handing the outcome to the callback on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp request from the url and tag alone and enqueues it on the given client or the
 * shared one. Unlike OkGo's Request, this stub sends no headers or parameters and does no caching
 * or retries. It calls only the callback's onSuccess or onError, never onStart or onFinish.
 */
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected Object tag;
    protected OkHttpClient client;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Runs this request with the given client instead of the shared one. */
    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    /** Sets the method and body on the OkHttp request. */
    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder);

    public <E> void execute(final AbsCallback<E> callback) {
        okhttp3.Request request;
        try {
            request = method(new okhttp3.Request.Builder().url(url).tag(tag)).build();
        } catch (IllegalArgumentException e) {
            deliver(null, callback, Response.<E>error(-1, "" + e.getMessage(), e));
            return;
        }
        OkHttpClient httpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
        final Call call = httpClient.newCall(request);
        OkGo.getInstance().addCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                OkGo.getInstance().removeCall(call);
                String message = e.getMessage() != null ? e.getMessage() : e.toString();
                deliver(call, callback, Response.<E>error(-1, message, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<E> response;
                try {
                    if (raw.isSuccessful()) {
                        response = Response.success(callback.convertResponse(raw), raw.code(), raw.message());
                    } else {
                        response = Response.error(raw.code(), raw.message(),
                                new IOException("HTTP " + raw.code() + " " + raw.message()));
                    }
                } catch (Throwable t) {
                    String message = t.getMessage() != null ? t.getMessage() : t.toString();
                    response = Response.error(raw.code(), message, t);
                } finally {
                    raw.close();
                    OkGo.getInstance().removeCall(call);
                }
                deliver(call, callback, response);
            }
        });
    }

    /** Hands the response to the callback on the main thread, unless the call was cancelled. */
    private static <E> void deliver(final Call call, final AbsCallback<E> callback, final Response<E> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
