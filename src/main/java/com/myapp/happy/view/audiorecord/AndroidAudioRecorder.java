/*
 * Holds one fixed set of recording settings: with(activity) uses the activity only to find its
 * files folder, and each getter hands back a final field, so an instance never changes after it is
 * built.
 */
package com.myapp.happy.view.audiorecord;

import android.app.Activity;
import android.graphics.Color;

import com.myapp.happy.view.audiorecord.model.AudioChannel;
import com.myapp.happy.view.audiorecord.model.AudioSampleRate;
import com.myapp.happy.view.audiorecord.model.AudioSource;

import java.io.File;

/**
 * 录音设置。The settings AudioRecordDialog records with: a mono 44.1 kHz WAV from the microphone,
 * written to recorded_audio.wav in the app's files folder, which needs no storage permission.
 */
public class AndroidAudioRecorder {

    private final String filePath;
    private final AudioSource source = AudioSource.MIC;
    private final AudioChannel channel = AudioChannel.MONO;
    private final AudioSampleRate sampleRate = AudioSampleRate.HZ_44100;
    private final int color = Color.parseColor("#FB7299");
    /**
     * With both flags fixed at false, isAutoStart and isKeepDisplayOn report false for every
     * instance.
     */
    private final boolean autoStart = false;
    private final boolean keepDisplayOn = false;

    private AndroidAudioRecorder(Activity activity) {
        // Every instance points at the same file name in the same folder, stored as an absolute
        // path string.
        filePath = new File(activity.getFilesDir(), "recorded_audio.wav").getAbsolutePath();
    }

    public static AndroidAudioRecorder with(Activity activity) {
        return new AndroidAudioRecorder(activity);
    }

    public String getFilePath() {
        return filePath;
    }

    public AudioSource getSource() {
        return source;
    }

    public AudioChannel getChannel() {
        return channel;
    }

    public AudioSampleRate getSampleRate() {
        return sampleRate;
    }

    public int getColor() {
        return color;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isKeepDisplayOn() {
        return keepDisplayOn;
    }
}
