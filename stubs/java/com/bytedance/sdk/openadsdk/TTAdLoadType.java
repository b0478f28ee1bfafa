// Stand-in for the ad SDK's request purpose (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
