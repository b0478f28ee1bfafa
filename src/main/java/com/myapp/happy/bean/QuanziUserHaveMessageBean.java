package com.myapp.happy.bean;

/**
 * data is "likes|comments", the counts of new messages on the user's moments.
 */
public class QuanziUserHaveMessageBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
