package com.myapp.happy.bean.my;

/**
 * Only DataBean is named, as the element type of lists that the wallet screens keep.
 */
public class MyZanListBean {
    public static class DataBean {
    }
}
