/*
 * Callback for the gift and recharge dialogs that adds the chosen GiftBean.
 */
package com.myapp.happy.http;

import com.myapp.happy.bean.GiftBean;

public interface DaShangNetListener extends CommonNetListener {
    void daShang(GiftBean giftBean);
}
