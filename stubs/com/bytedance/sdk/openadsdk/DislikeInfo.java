// Stand-in for the Pangle/CSJ ad SDK (not served): an ad's dislike reasons.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
