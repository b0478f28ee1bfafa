/*
 * Static recording helpers: one posts delayed work to a main-thread Handler, the other builds an
 * omrecorder microphone source from the model enums, each of which supplies the platform constant
 * for source, channel mask or rate.
 */
package com.myapp.happy.view.audiorecord;

import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;

import com.myapp.happy.view.audiorecord.model.AudioChannel;
import com.myapp.happy.view.audiorecord.model.AudioSampleRate;
import com.myapp.happy.view.audiorecord.model.AudioSource;

import omrecorder.AudioRecordConfig;
import omrecorder.PullableSource;

/**
 * 录音工具。
 */
public class Util {

    /**
     * Bound to the main looper, so tasks run on the UI thread whichever thread calls wait.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Util() {
    }

    /**
     * Runs the task on the main thread after millis milliseconds.
     */
    public static void wait(int millis, Runnable task) {
        HANDLER.postDelayed(task, millis);
    }

    /**
     * A 16-bit PCM microphone source with the given settings.
     */
    public static PullableSource getMic(AudioSource source, AudioChannel channel, AudioSampleRate sampleRate) {
        return new PullableSource.Default(new AudioRecordConfig.Default(
                source.getSource(), AudioFormat.ENCODING_PCM_16BIT,
                channel.getChannel(), sampleRate.getSampleRate()));
    }
}
