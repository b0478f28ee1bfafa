/*
 * Plays one fixed audio URL with JzVideoPlayer; start and stop are click handlers referenced by
 * name from the layout.
 */
package com.myapp.happy.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.myapp.happy.R;
import com.myapp.happy.view.JzVideoPlayer;

public class JzvdMP3Activity extends AppCompatActivity {

    private JzVideoPlayer mp3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jzvd_m_p3);
        mp3 = (JzVideoPlayer) findViewById(R.id.mp);
        String url = "https://media.example/sucai/2022-01-11/1%20%281%29.mp3";
        mp3.setUp(url, "", 0);
    }

    /**
     * Must be public with a View parameter so the layout's onClick attribute can find it.
     */
    public void start(View view) {
        mp3.startVideo();//直接播放
    }

    public void stop(View view) {
        mp3.changeUiToPauseClear();
    }
}
