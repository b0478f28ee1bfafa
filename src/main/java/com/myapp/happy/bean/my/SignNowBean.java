/*
 * Holds a sign-in reply: the numeric code, the error and message texts, and the resulting SignBean
 * state in data.
 */
package com.myapp.happy.bean.my;

public class SignNowBean {
    private int code;
    private SignBean data;
    private String error;
    private String message;

    public int getCode() {
        return code;
    }

    public SignBean getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
