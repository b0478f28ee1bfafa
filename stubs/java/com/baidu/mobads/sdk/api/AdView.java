// Stand-in for the banner view of the com.baidu.mobads ad SDK: an empty FrameLayout. Ad services
// are not rebuilt here: the request that the view starts when it is made answers onAdFailed,
// posted to the main thread, to the listener set by then.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdViewListener listener;

    public AdView(Context context, final String adPlaceId) {
        super(context);
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(NoAd.message(adPlaceId));
                }
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
