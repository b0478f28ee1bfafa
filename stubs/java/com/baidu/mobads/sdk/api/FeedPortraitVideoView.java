// Stand-in for the portrait video ad view of the com.baidu.mobads ad SDK: an empty FrameLayout.
// No ad is ever bound to it, so it has nothing to play.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class FeedPortraitVideoView extends FrameLayout {

    public FeedPortraitVideoView(Context context) {
        super(context);
    }

    public void setUseDownloadFrame(boolean use) {
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressHeightInDp(int heightDp) {
    }

    public void setCanClickVideo(boolean canClick) {
    }

    public void setFeedPortraitListener(IFeedPortraitListener listener) {
    }

    /** Nothing is bound, so nothing plays. */
    public void play() {
    }
}
