package com.myapp.happy.listener;

import com.myapp.happy.bean.ShareBean;

/**
 * An action picked in the moments list (type) with the content to share, or null.
 */
public interface OnClickShareListener {
    void onClick(int type, ShareBean bean);
}
