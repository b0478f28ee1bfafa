/*
 * A result code plus a list of SucaiBean items; data stays null if never filled.
 */
package com.myapp.happy.bean;

import java.util.List;

public class BannerBean {
    private int code;
    private List<SucaiBean> data;

    public int getCode() {
        return code;
    }

    public List<SucaiBean> getData() {
        return data;
    }
}
