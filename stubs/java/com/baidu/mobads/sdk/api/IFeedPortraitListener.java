// Stand-in for the player callback of the com.baidu.mobads portrait video view.
package com.baidu.mobads.sdk.api;

public interface IFeedPortraitListener {
    void playCompletion();

    void playError();

    void pauseBtnClick();

    void playResume();

    void playRenderingStart();

    void playPause();
}
