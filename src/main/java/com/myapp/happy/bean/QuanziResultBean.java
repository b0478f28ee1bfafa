/*
 * Holds only a code and an error string, with no data field.
 */
package com.myapp.happy.bean;

public class QuanziResultBean {
    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
