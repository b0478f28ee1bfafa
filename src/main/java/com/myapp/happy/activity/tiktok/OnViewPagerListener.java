package com.myapp.happy.activity.tiktok;

/***
 * 页面选中监听
 */
@Deprecated
public interface OnViewPagerListener {

    /**
     * 初始化view
     */
    void onInitComplete();

    /**
     * 页面释放
     *
     * @param isNext   下滑没加载完释放的上一页/上滑没加载完释放的下一页
     * @param position 释放的位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中的页面
     *
     * @param position 页面位置
     * @param isBottom 是否滑动到底部
     */
    void onPageSelected(int position, boolean isBottom);
}
