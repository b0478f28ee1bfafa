/*
 * Extends the JZ player so a finished video plays again and http addresses are routed through the
 * application's proxy. On completion it sets up the current address again in the same screen mode
 * and calls startVideo. In fullscreen, startVideo opens a fullscreen player of this class with the
 * current data source. The constructor's context is kept for the proxy lookup and the fullscreen
 * start.
 */
package com.myapp.happy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.myapp.happy.MyApplication;

public class JzVideoPlayer extends JzvdStd {
    private Context context;
    public JzVideoPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public JzVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    @Override
    public void onAutoCompletion() {
        thumbImageView.setVisibility(View.GONE);
        // In fullscreen the parent's onAutoCompletion is skipped; only the auto-complete state is
        // entered before the replay.
        if (screen == SCREEN_FULLSCREEN) {
            onStateAutoComplete();
            // 重新设置当前地址，循环播放
            super.setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, Jzvd.SCREEN_FULLSCREEN);
        } else {
            super.onAutoCompletion();
            // Calls super.setUp, not this class's override, so the stored address, already
            // proxied, is not wrapped a second time.
            super.setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, Jzvd.SCREEN_NORMAL);
        }
        startVideo();
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        // "http" matches both http and https addresses, which become proxy addresses. Local paths
        // pass through unchanged.
        if(url.startsWith("http")) {
            super.setUp(MyApplication.getProxy(context).getProxyUrl(url), title, screen);
        }else{
            super.setUp(url, title, screen);
        }
    }

    @Override
    public void startVideo() {
        if (screen == SCREEN_FULLSCREEN) {
            // Opens a new fullscreen player with the same data source, then marks this one as
            // preparing.
            startFullscreenDirectly(context, JzVideoPlayer.class, jzDataSource);
            onStatePreparing();
        } else {
            super.startVideo();
        }
    }

}
