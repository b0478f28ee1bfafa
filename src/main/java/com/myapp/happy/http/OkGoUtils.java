/*
 * Sends each request as a JSON POST and unwraps the server's common reply envelope before any
 * caller sees it. The body is parsed into MyBaseRspBean. Code 0 passes the data field back to the
 * listener re-serialized as JSON, code 10003 opens the login screen, and any other code or a
 * transport error reaches onFailed with a toast.
 */
package com.myapp.happy.http;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.bean.MyBaseRspBean;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.JsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class OkGoUtils {
    public static final String Tag = "OkGoUtils";

    public static void post(Context mCtx, String url, Map<String, Object> map, MyNetWorkListener listener) {
        // The caller's whole parameter map becomes the JSON request body.
        JSONObject jsonObject = new JSONObject(map);
        ((PostRequest<String>) ((PostRequest<String>) OkGo.<String>post(url).tag(mCtx)).upJson(jsonObject)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MyBaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), MyBaseRspBean.class);
                if (baseRspBean != null) {
                    int code = baseRspBean.getCode();
                    if (code == 0) {
                        if (listener != null) {
                            // The data field is turned back into a JSON string so that each caller
                            // can parse it with its own type.
                            listener.onSuccess(code, JsonUtil.toJson(baseRspBean.getData()));
                        }
                    } else if (code == 10003) {
                        ToastUtils.showShort("token失效，请重新登录！！！");
                        Intent intent = new Intent(mCtx, NewLoginActivity.class);
                        mCtx.startActivity(intent);
                    } else {
                        if (listener != null) {
                            listener.onFailed(code, baseRspBean.getError());
                        }
                        ToastUtils.showShort(baseRspBean.getError());
                    }
                } else {
                    // A body that cannot be parsed also leaves the listener uncalled.
                    ToastUtils.showShort("返回数据格式错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (response != null) {
                    ToastUtils.showShort(response.message());
                    if (listener != null) {
                        listener.onFailed(response.code(), response.message());
                    }
                } else {
                    ToastUtils.showShort("未知错误");
                }
            }
        });

    }
}
