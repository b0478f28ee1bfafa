// Stand-in for staggedrv's LoadMoreAndRefresh: told when the grid is pulled to refresh or scrolled
// to its end.
package com.atech.staggedrv.callbacks;

public interface LoadMoreAndRefresh {
    void onRefresh();

    void onLoadMore();
}
