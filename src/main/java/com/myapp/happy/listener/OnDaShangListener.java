package com.myapp.happy.listener;

import com.myapp.happy.bean.GiftBean;

/**
 * The gift picked in the reward dialog.
 */
public interface OnDaShangListener {
    void onCLick(GiftBean giftBean);
}
