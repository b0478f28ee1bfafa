package com.myapp.happy.bean;

/**
 * Answer to an SMS code request; data is the sign that goes with the login.
 */
public class GetCodeBean {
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
