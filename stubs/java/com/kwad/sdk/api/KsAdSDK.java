// Stand-in for the entry point of the com.kwad ad SDK: ad services are not rebuilt here. Set-up
// succeeds and every ad request answers "no ad".
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /** Set-up succeeds; nothing is contacted. */
    public static void init(Context context, SdkConfig config) {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
