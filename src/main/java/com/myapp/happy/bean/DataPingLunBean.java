package com.myapp.happy.bean;

import java.util.List;

/**
 * One page of comments (or of replies to a comment).
 */
public class DataPingLunBean {
    private List<PingLunBean> list;

    public List<PingLunBean> getList() {
        return list;
    }
}
