// Stand-in for one full-screen draw ad of the com.kwad ad SDK. The stand-in loader answers
// "no ad", so no instance is ever made here.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd {
    View getDrawView(Context context);
}
