// Stand-in for the ad SDK's constants (com.bytedance.sdk.openadsdk): the one the files compare.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** Interaction type of an ad that downloads an app (the files also compare it as 4). */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
