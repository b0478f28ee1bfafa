/*
 * Enum that carries the sample rate in hertz which Util passes to the recorder.
 */
package com.myapp.happy.view.audiorecord.model;

/**
 * 录音采样率，in Hz.
 */
public enum AudioSampleRate {
    HZ_44100(44100);

    private final int sampleRate;

    AudioSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
