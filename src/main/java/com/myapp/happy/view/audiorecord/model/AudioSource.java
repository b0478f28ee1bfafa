package com.myapp.happy.view.audiorecord.model;

import android.media.MediaRecorder;

/**
 * 录音来源。Each value maps to the android.media.MediaRecorder.AudioSource it records from.
 */
public enum AudioSource {
    MIC;

    public int getSource() {
        return MediaRecorder.AudioSource.MIC;
    }
}
