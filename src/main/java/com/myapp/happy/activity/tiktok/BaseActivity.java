package com.myapp.happy.activity.tiktok;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Base for full-screen player screens. Keeps one video player of type T, which the screen creates
 * in initView; it pauses and resumes with the screen, handles the back key first (leaving full
 * screen) and is released with the screen.
 */
public abstract class BaseActivity<T extends VideoView> extends com.myapp.happy.base.BaseActivity {

    protected T mVideoView;

    protected abstract int getLayoutResId();

    /**
     * A string resource for the screen's title, or 0 for none.
     */
    protected abstract int getTitleResId();

    @Override
    protected int getResourceId() {
        return getLayoutResId();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getTitleResId() != 0) {
            setTitle(getTitleResId());
        }
    }

    /**
     * Lets the content run under a transparent status bar.
     */
    protected void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
