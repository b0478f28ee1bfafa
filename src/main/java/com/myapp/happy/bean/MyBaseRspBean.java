package com.myapp.happy.bean;

import com.google.gson.JsonElement;

/**
 * The answer envelope read by OkGoUtils: code 0 is success, data is handed on as JSON, error is
 * the server's message otherwise. data stays a JsonElement so that numbers keep their form.
 */
public class MyBaseRspBean {
    private int code;
    private JsonElement data;
    private String error;

    public int getCode() {
        return code;
    }

    public JsonElement getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
