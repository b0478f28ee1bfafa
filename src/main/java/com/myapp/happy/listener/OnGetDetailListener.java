package com.myapp.happy.listener;

import com.myapp.happy.bean.SucaiBean;

/**
 * Result of loading one item by id.
 */
public interface OnGetDetailListener {
    void onResult(SucaiBean bean);
    void onError(int code, String msg);
}
