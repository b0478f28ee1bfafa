/*
 * Shows the player's play state as a short text label, with the video size appended when the
 * attached control wrapper can report it. Only play state changes update the text. The constructor
 * fixes its look and its placement in a FrameLayout, and the other callbacks are left empty.
 */
package com.myapp.happy.activity.tiktok;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 调试信息。A small line of text in the player's top left corner with the play state and the video
 * size.
 */
public class DebugInfoView extends AppCompatTextView implements IControlComponent {

    /**
     * Set by attach. It stays null until then, and in that case onPlayStateChanged leaves out the
     * size part.
     */
    private ControlWrapper mControlWrapper;

    public DebugInfoView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // ARGB with alpha 0x66 over black: a translucent dark backing that keeps the white text
        // readable over video.
        setBackgroundColor(0x66000000);
        // FrameLayout params carry a gravity, which pins the view to the top-start corner, sized
        // to its text.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        setLayoutParams(lp);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Ignores the controller showing or hiding, so this view never changes its own visibility
     * here.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Stays empty when no wrapper is attached, or when the size array is null or has fewer
        // than two entries, so only the state label shows.
        String size = "";
        if (mControlWrapper != null) {
            int[] videoSize = mControlWrapper.getVideoSize();
            if (videoSize != null && videoSize.length >= 2) {
                // With a size array of {1280, 720} this yields " 1280x720", and the text becomes
                // the state label followed by that.
                size = " " + videoSize[0] + "x" + videoSize[1];
            }
        }
        // The size is read only at a state change, so a size known later shows only at the next
        // state change.
        setText(stateName(playState) + size);
    }

    private static String stateName(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
                return "出错";
            case VideoView.STATE_IDLE:
                return "空闲";
            case VideoView.STATE_PREPARING:
                return "准备中";
            case VideoView.STATE_PREPARED:
                return "已准备";
            case VideoView.STATE_PLAYING:
                return "播放中";
            case VideoView.STATE_PAUSED:
                return "暂停";
            case VideoView.STATE_PLAYBACK_COMPLETED:
                return "播放完成";
            case VideoView.STATE_BUFFERING:
                return "缓冲中";
            case VideoView.STATE_BUFFERED:
                return "缓冲完成";
            // A state with no label falls back to its number, so a state of 42 shows as "42".
            default:
                return String.valueOf(playState);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
