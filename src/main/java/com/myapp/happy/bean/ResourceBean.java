/*
 * Response type that adds a list of SucaiBean items to the fields inherited from BaseRspBean.
 */
package com.myapp.happy.bean;

import java.util.List;

public class ResourceBean extends BaseRspBean {
    private List<SucaiBean> data;

    public List<SucaiBean> getData() {
        return data;
    }

    public void setData(List<SucaiBean> data) {
        this.data = data;
    }
}
