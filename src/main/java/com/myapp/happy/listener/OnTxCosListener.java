package com.myapp.happy.listener;

import com.myapp.happy.bean.TxCosBean;

/**
 * Result of loading the object storage settings.
 */
public interface OnTxCosListener {
    void onTxCos(TxCosBean txCosBean);
    void onError(int code, String msg);
}
