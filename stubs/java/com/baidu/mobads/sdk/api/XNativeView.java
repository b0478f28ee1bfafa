// Stand-in for the native video ad view of the com.baidu.mobads ad SDK: an empty FrameLayout. No
// ad is ever bound to it, so it has nothing to draw.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {

    public XNativeView(Context context) {
        super(context);
    }

    /** Nothing is bound, so the view stays empty. */
    public void render() {
    }
}
