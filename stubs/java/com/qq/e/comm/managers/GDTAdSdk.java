// Stand-in for the set-up of the com.qq.e ad SDK: ad services are not rebuilt here. Set-up
// succeeds and every ad request answers "no ad".
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    /**
     * Set-up succeeds; nothing is contacted.
     */
    public static void init(Context context, String appId) {
    }
}
