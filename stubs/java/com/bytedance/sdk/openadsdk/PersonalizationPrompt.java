// Stand-in for the "why this ad" entry of an ad's dislike pop-up (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public interface PersonalizationPrompt {
}
