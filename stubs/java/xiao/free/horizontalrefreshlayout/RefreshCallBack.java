// Stand-in for HorizontalRefreshLayout's RefreshCallBack: told which edge was pulled to refresh.
package xiao.free.horizontalrefreshlayout;

public interface RefreshCallBack {
    /** The content was pulled right from its left edge. */
    void onLeftRefreshing();

    /** The content was pulled left from its right edge. */
    void onRightRefreshing();
}
