// Stand-in for the view of one com.qq.e template ad: a plain FrameLayout. The stand-in loader
// answers "no ad", so none is ever handed out.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {

    private final AdData boundData;

    NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    /** Nothing to draw: the view stays empty. */
    public void render() {
    }
}
