package com.myapp.happy.base;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Lazily loaded page that owns one video player of type T. The player pauses while the page is
 * hidden or the screen is paused, resumes when the page is shown again and is released with the
 * page.
 */
public abstract class BaseTikTokFragment<T extends VideoView> extends BaseVideoFragment {

    protected T mVideoView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mVideoView == null) {
            return;
        }
        if (isVisibleToUser) {
            mVideoView.resume();
        } else {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null && getUserVisibleHint()) {
            mVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }
}
