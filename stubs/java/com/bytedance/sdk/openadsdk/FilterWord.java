// Stand-in for one dislike reason of an ad (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public interface FilterWord {
    String getName();
}
