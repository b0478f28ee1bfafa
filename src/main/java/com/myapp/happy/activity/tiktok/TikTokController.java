/*
 * Supplies a video controller that adds a DebugInfoView control component in each of its three
 * constructors, gives layout id 0 and answers false to showNetWarning.
 */
package com.myapp.happy.activity.tiktok;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * 抖音控制器
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
        addControlComponent(new DebugInfoView(getContext()));
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
        addControlComponent(new DebugInfoView(getContext()));
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addControlComponent(new DebugInfoView(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Returning false means this controller asks for no network warning.
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
