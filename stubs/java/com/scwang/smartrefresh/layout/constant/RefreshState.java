// Stand-in for SmartRefreshLayout 1.x's RefreshState: idle, refreshing or loading more.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
