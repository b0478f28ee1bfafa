// Stand-in for OkGo's PostRequest: a POST whose body is the JSON given to upJson (empty otherwise).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Only upJson sets a body here, and without it an empty POST is sent.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    @Override
    protected okhttp3.Request.Builder method(okhttp3.Request.Builder builder) {
        RequestBody body = json != null ? RequestBody.create(JSON, json) : RequestBody.create(null, new byte[0]);
        return builder.post(body);
    }
}
