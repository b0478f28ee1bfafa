// Stand-in for the ad SDK's dislike pop-up (com.bytedance.sdk.openadsdk): only its callback type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
