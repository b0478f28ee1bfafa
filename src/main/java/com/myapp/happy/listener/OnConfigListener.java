package com.myapp.happy.listener;

import com.myapp.happy.bean.GiftBean;
import java.util.List;

/**
 * Result of loading a config list (GiftBean items).
 */
public interface OnConfigListener {
    void onSuccess(List<GiftBean> data);
    void onError(int code, String msg);
}
