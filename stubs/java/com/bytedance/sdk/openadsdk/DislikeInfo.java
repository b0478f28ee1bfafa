// Stand-in for the ad SDK's dislike reasons of one ad (com.bytedance.sdk.openadsdk). The stand-in
// loader delivers no ad, so none is ever made here.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
