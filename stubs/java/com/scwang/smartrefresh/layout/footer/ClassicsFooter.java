// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: a text line below the content that shows
// the pull-up state, or that no more data is left.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setText("上拉加载更多");
    }

    /** Called by the layout while the content is pulled up. */
    public void onPull(boolean pastThreshold) {
        if (!noMoreData) {
            setText(pastThreshold ? "释放立即加载" : "上拉加载更多");
        }
    }

    public void onLoading() {
        setText("正在加载...");
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
    }
}
