package com.myapp.happy.bean;

public class ReplyRspBean extends BaseRspBean {
    /**
     * The field is named Data with a capital D while the accessors use getData and setData. It
     * stays null until set.
     */
    private QuanziPinglunListBean.DataBean Data;

    public QuanziPinglunListBean.DataBean getData() {
        return Data;
    }

    public void setData(QuanziPinglunListBean.DataBean data) {
        Data = data;
    }
}
