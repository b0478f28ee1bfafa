/*
 * Wraps one MediaPlayer for the life of the service and exposes it through the MusicControl
 * binder. play resets the player and prepares it asynchronously; onPrepared then starts playback
 * and the progress task, which reposts itself on the main thread while the track plays. The
 * prepared flag guards every other control, so nothing touches the player before preparation
 * finishes. onDestroy stops the task and releases the player.
 */
package com.myapp.happy.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.myapp.happy.activity.WenAnDetailActivity;

/**
 * Plays one audio URL or file for WenAnDetailActivity, which binds to it. While playing it sends
 * WenAnDetailActivity.handler the duration and position (milliseconds, bundle keys "duration" and
 * "currentPosition") every half second, and message 6000 when the track ends.
 */
public class MusicService extends Service {

    /**
     * Must equal the what value that the receiving handler tests for the end of a track.
     */
    private static final int MSG_COMPLETE = 6000;
    /**
     * Half a second between updates, so a three-minute track sends about 360 progress messages.
     */
    private static final long UPDATE_INTERVAL = 500;

    private MediaPlayer player;
    /**
     * False from play until onPrepared, because querying or seeking a MediaPlayer that is still
     * preparing puts it into an error state.
     */
    private boolean prepared;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task stops itself: once the player is paused or finished, it sends one last
            // update and does not repost.
            if (player != null && prepared) {
                Message msg = WenAnDetailActivity.handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putInt("duration", player.getDuration());
                bundle.putInt("currentPosition", player.getCurrentPosition());
                msg.setData(bundle);
                WenAnDetailActivity.handler.sendMessage(msg);
                if (player.isPlaying()) {
                    mainHandler.postDelayed(this, UPDATE_INTERVAL);
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // prepareAsync returns at once, so playback and the first progress update begin here
        // rather than in play.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                startProgress();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The pending update is removed so the screen gets no position message queued
                // after the end message.
                mainHandler.removeCallbacks(progressTask);
                WenAnDetailActivity.handler.sendEmptyMessage(MSG_COMPLETE);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new MusicControl, but all of them drive the same player through the
        // service's fields.
        return new MusicControl();
    }

    private void startProgress() {
        // Removing first keeps at most one copy of the task queued, so repeated resume or seek
        // calls do not multiply the messages.
        mainHandler.removeCallbacks(progressTask);
        mainHandler.post(progressTask);
    }

    @Override
    public void onDestroy() {
        // Done before release so a queued update cannot run against a released player.
        mainHandler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    public class MusicControl extends Binder {

        /**
         * Starts the given URL or path from the beginning once it is prepared.
         */
        public void play(String path) {
            // After onDestroy the player is null and the call is ignored.
            if (player == null) {
                return;
            }
            try {
                // prepared is cleared first so that pause, seek and the progress task leave the
                // player alone while it resets and prepares again.
                prepared = false;
                player.reset();
                player.setDataSource(path);
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void pausePlay() {
            // The progress task is not cancelled here; its next run sees isPlaying false and stops
            // reposting.
            if (player != null && prepared && player.isPlaying()) {
                player.pause();
            }
        }

        public void continuePlay() {
            if (player != null && prepared && !player.isPlaying()) {
                player.start();
                startProgress();
            }
        }

        /**
         * position in milliseconds.
         */
        public void seekTo(int position) {
            // Seeking restarts the task so the new position shows at once; while paused, that is a
            // single update.
            if (player != null && prepared) {
                player.seekTo(position);
                startProgress();
            }
        }
    }
}
