/*
 * Records microphone audio to a WAV file inside a dialog and lets the user replay it before
 * saving. The play button toggles recording at first. After the first pause, haveRecord turns true
 * and the same button toggles playback of the file instead. A one-second Timer running off the UI
 * thread counts recorded or played seconds and posts the text through tvSecond. The recorded count
 * goes to the listener with the file path on save. onStop stops recording and playback and
 * releases the MediaPlayer.
 */
package com.myapp.happy.view.audiorecord;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.myapp.happy.R;
import com.myapp.happy.listener.OnAudioRecordListener;
import com.myapp.happy.view.audiorecord.model.AudioChannel;
import com.myapp.happy.view.audiorecord.model.AudioSampleRate;
import com.myapp.happy.view.audiorecord.model.AudioSource;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import omrecorder.AudioChunk;
import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.Recorder;

public class AudioRecordDialog extends Dialog implements View.OnClickListener, PullTransport.OnAudioChunkPulledListener, MediaPlayer.OnCompletionListener{
    private TextView tvSecond;//形式： 10s
    private ImageView ivClose;//取消
    private ImageView ivPlay;//暂停 播放
    private ImageView ivSave;//保存
    private TextView tvTips;//形式：点击播放

    private Context mContext;
    private MediaPlayer player;
    private int playerSecondsElapsed;
    /**
     * Kept across pauses so that resuming appends to the same recorder; only stopRecording sets it
     * to null, after which the next resume creates a new one for filePath.
     */
    private Recorder recorder;
    private Timer timer;
    private boolean isRecording;
    private int recorderSecondsElapsed;
    /**
     * Once true, it stays true for the dialog's life and routes iv_play to playback instead of
     * recording.
     */
    private boolean haveRecord = false;

    // --------------Recorder Settings --------------//
    private String filePath;
    private AudioSource source;
    private AudioChannel channel;
    private AudioSampleRate sampleRate;
    private int color;
    private boolean autoStart;
    private boolean keepDisplayOn;
    /**
     * Seconds counted while recording, summed across pause and resume; stopRecording and
     * restartRecording do not reset it.
     */
    private int length = 0;
    private OnAudioRecordListener listener;

    public AudioRecordDialog(Context context,OnAudioRecordListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        initView();
    }

    void initView() {
        setContentView(R.layout.dialog_audio_record);

        //Recorder Settings:
        filePath =  AndroidAudioRecorder.with((Activity) mContext).getFilePath();
        // Each setting is read through AndroidAudioRecorder.with on mContext cast to Activity, so
        // the dialog must be built with an Activity context or this throws ClassCastException.
        source = AndroidAudioRecorder.with((Activity) mContext).getSource();
        channel =  AndroidAudioRecorder.with((Activity) mContext).getChannel();
        sampleRate =  AndroidAudioRecorder.with((Activity) mContext).getSampleRate();
        color =  AndroidAudioRecorder.with((Activity) mContext).getColor();
        autoStart =  AndroidAudioRecorder.with((Activity) mContext).isAutoStart();
        keepDisplayOn = AndroidAudioRecorder.with((Activity) mContext).isKeepDisplayOn();

        if (keepDisplayOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        tvSecond = findViewById(R.id.tv_second);
        ivClose = findViewById(R.id.iv_close);
        ivPlay = findViewById(R.id.iv_play);
        ivSave = findViewById(R.id.iv_save);
        tvTips = findViewById(R.id.tv_tips);

        ivClose.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivSave.setOnClickListener(this);

        // A fresh LayoutParams replaces the window attributes with defaults placed at 0,0, keeping
        // only the keep-screen-on flag.
        Window window = getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = 0;
        params.y = 0;
        if (keepDisplayOn) {
            params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.screen_background_dark_transparent);
    }


    public void show(Context context) {
        show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the recorder and the timer before releasing the player; player is set to null so
        // that later isPlaying and onStop calls see no player.
        stopRecording();
        stopPlaying();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // The listener is told about the cancel before dismiss runs, and through it onStop.
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        } else if(id == R.id.iv_play) {
            // Before the first pause this records; after it, playback.
            if (haveRecord) {
                togglePlaying();
            }else {
                toggleRecording();
            }

        }else if(id == R.id.iv_save) {
            // Stops the recorder before onSave receives filePath; length is the timer's last
            // recorded count.
            selectAudio();
            LogUtils.eTag("AudioRecordDialog","时长："+length);
            if (listener != null) {
                listener.onSave(length,filePath);
            }
            dismiss();

        }
    }

    @Override
    public void onAudioChunkPulled(AudioChunk audioChunk) {

        if (isRecording) {
            float amplitude = (float) audioChunk.maxAmplitude();
        }

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Playback reached the end; this resets the tips and stops the timer, while the player
        // object stays allocated until the next startPlaying or onStop.
        tvTips.setText("点击播放");
        stopPlaying();
    }

    private void selectAudio() {
        stopRecording();
    }

    public void toggleRecording() {
        stopPlaying();

        // The choice between pause and resume is made inside the runnable, so it reads isRecording
        // at the time the runnable runs.
        Util.wait(100, new Runnable() {
            @Override
            public void run() {
                if (isRecording) {
                    pauseRecording();
                } else {
                    resumeRecording();
                }
            }
        });
    }

    public void togglePlaying() {
        // Pausing first sets haveRecord, stops the timer and clears isRecording, so the isPlaying
        // check below sees the player alone.
        pauseRecording();

        Util.wait(100, new Runnable() {
            @Override
            public void run() {
                if (isPlaying()) {
                    stopPlaying();
                } else {
                    startPlaying();
                }
            }
        });
    }

    public void restartRecording() {
        if (isRecording) {
            stopRecording();
        } else if (isPlaying()) {
            stopPlaying();
        }

        ivClose.setVisibility(View.INVISIBLE);
        ivSave.setVisibility(View.INVISIBLE);
        ivPlay.setImageResource(R.mipmap.audio_record_playing);

        // Resets both counters and the buttons, but leaves haveRecord and length unchanged.
        recorderSecondsElapsed = 0;
        playerSecondsElapsed = 0;
    }

    private void resumeRecording() {
        isRecording = true;

        ivClose.setVisibility(View.INVISIBLE);
        ivSave.setVisibility(View.INVISIBLE);
        ivPlay.setImageResource(R.mipmap.audio_record_playing);
        tvTips.setText("录音中");

        //如果没有开始录制，则需要初始化该录制并返回继续。
        //stopRecording()将该重录置空。
        if (recorder == null) {
            // Shows 0s only when a new recorder is created; a resume after a pause keeps the count
            // already shown.
            showText("0");

            // The new WAV recorder pulls chunks from the mic built from source, channel and
            // sampleRate, reports each one to onAudioChunkPulled and writes to filePath.
            recorder = OmRecorder.wav(
                    new PullTransport.Default(Util.getMic(source, channel, sampleRate), this),
                    new File(filePath));
        }

        recorder.resumeRecording();
        startTimer();
    }

    private void showText(final String content) {
        // Timer ticks run on the Timer's own thread, so the text is set through a post to
        // tvSecond.
        tvSecond.post(new Runnable() {
            @Override
            public void run() {
                tvSecond.setText(content + "s");
            }
        });
    }


    private void pauseRecording() {
        isRecording = false;

        // This is the only place haveRecord becomes true, which switches iv_play to playback from
        // the next click on.
        haveRecord = true;
        ivClose.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.VISIBLE);
        tvTips.setText("点击播放");
        ivPlay.setImageResource(R.mipmap.audio_record_sound);

        if (recorder != null) {
            recorder.pauseRecording();
        }
        stopTimer();
    }

    private void stopRecording() {
        recorderSecondsElapsed = 0;
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }
        stopTimer();
    }

    private void startPlaying() {
        tvTips.setText("播放中");
        try {
            // Stops the recorder and drops any earlier player before a new player opens filePath.
            stopRecording();
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.setOnCompletionListener(this);
            // prepare is synchronous; if any step throws, the stack trace is printed, the timer is
            // not started and the tips keep their new text.
            player.prepare();
            player.start();
            playerSecondsElapsed = 0;
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlaying() {
        tvTips.setText("点击播放");
        if (player != null) {
            try {
                player.stop();
                // stop and reset leave the player idle but not released; exceptions from a player
                // in a state that rejects stop are ignored.
                player.reset();
            } catch (Exception ignored) {
            }
        }
        stopTimer();
    }

    private boolean isPlaying() {
        try {
            // Reports false while recording even if the player is running, and false if the player
            // throws.
            return player != null && player.isPlaying() && !isRecording;
        } catch (Exception e) {
            return false;
        }
    }


    //---------Timer methods---------//
    private void startTimer() {
        // Cancelling the old timer first keeps at most one timer ticking.
        stopTimer();
        timer = new Timer();
        // A delay of 0 and a period of 1000 ms make the first tick fire at once; a recording of
        // about 2.5 s gets ticks at 0, 1000 and 2000 ms.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                updateTimer();
            }
        }, 0, 1000);
    }


    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            // Setting timer to null lets stopTimer run again without effect and lets startTimer
            // create a fresh one.
            timer = null;
        }
    }

    private void updateTimer() {
        if (isRecording) {
            // Pre-increment makes the first tick show 1s, so the 2.5 s example ends with length 3.
            length = ++recorderSecondsElapsed;
            showText(recorderSecondsElapsed + "");
        } else if (isPlaying()) {
            // The playback count advances only when isPlaying is true, which excludes any time
            // spent recording.
            showText(++playerSecondsElapsed + "");
        }
    }
}
