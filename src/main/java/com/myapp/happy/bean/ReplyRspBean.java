/*
 * Response type that adds one QuanziPinglunListBean.DataBean payload to the fields it inherits
 * from BaseRspBean.
 */
package com.myapp.happy.bean;

public class ReplyRspBean extends BaseRspBean {
    private QuanziPinglunListBean.DataBean data;

    public QuanziPinglunListBean.DataBean getData() {
        return data;
    }

    public void setData(QuanziPinglunListBean.DataBean data) {
        this.data = data;
    }
}
