package com.myapp.happy.view.audiorecord.model;

import android.media.AudioFormat;

/**
 * 录音声道。Each value maps to the android.media.AudioFormat input channel mask.
 */
public enum AudioChannel {
    MONO;

    public int getChannel() {
        return AudioFormat.CHANNEL_IN_MONO;
    }
}
