package com.myapp.happy.http;

import com.myapp.happy.bean.GiftBean;

import java.util.List;

public interface TouXiangNetListener extends CommonNetListener {
    /**
     * Receives the category list loaded for a publish screen.
     */
    void result(List<GiftBean> list);
}
