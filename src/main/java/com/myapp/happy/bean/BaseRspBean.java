package com.myapp.happy.bean;

/**
 * Common answer envelope: code 0 is success, error holds the server's message otherwise.
 */
public class BaseRspBean {
    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
