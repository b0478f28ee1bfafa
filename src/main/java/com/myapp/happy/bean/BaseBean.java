package com.myapp.happy.bean;

/**
 * An answer whose data is a plain string (a pay state, a share text, ...).
 */
public class BaseBean {
    private int code;
    private String data;
    private String error;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
