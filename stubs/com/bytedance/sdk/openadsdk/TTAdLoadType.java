// Stand-in for the Pangle/CSJ ad SDK (not served).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
