// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: a text line above the content that shows
// the pull-down state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setText("下拉可以刷新");
    }

    /** Called by the layout: pulling (past the threshold or not), refreshing, or done. */
    public void onPull(boolean pastThreshold) {
        setText(pastThreshold ? "释放立即刷新" : "下拉可以刷新");
    }

    public void onRefreshing() {
        setText("正在刷新...");
    }

    public void onFinish() {
        setText("刷新完成");
    }
}
