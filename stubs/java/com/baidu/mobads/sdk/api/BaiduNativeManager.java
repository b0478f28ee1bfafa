// Stand-in for the feed and portrait video ad loader of the com.baidu.mobads ad SDK: ad services
// are not rebuilt here. Every load answers onNoAd, posted to the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class BaiduNativeManager {

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * @param requestParameters request settings; the files pass null
     */
    public void loadExpressAd(Object requestParameters, final ExpressAdListener listener) {
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAd(NoAd.CODE, NoAd.message(adPlaceId));
            }
        });
    }

    /**
     * @param requestParameters request settings; the files pass null
     */
    public void loadPortraitVideoAd(Object requestParameters, final PortraitVideoAdListener listener) {
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAd(NoAd.CODE, NoAd.message(adPlaceId));
            }
        });
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNoAd(int code, String message);

        void onNativeFail(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public interface PortraitVideoAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNoAd(int code, String message);

        void onNativeFail(int code, String message);

        void onLpClosed();

        void onAdClick();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
