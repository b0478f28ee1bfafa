package com.myapp.happy.bean;

import java.util.List;

public class ResourceBean extends BaseRspBean {
    /**
     * The capitalized field Data stays null until setData is called, so callers should check
     * before iterating.
     */
    private List<SucaiBean> Data;

    public List<SucaiBean> getData() {
        return Data;
    }

    public void setData(List<SucaiBean> data) {
        Data = data;
    }
}
