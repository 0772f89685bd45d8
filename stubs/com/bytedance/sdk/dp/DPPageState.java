// Stand-in for the DP content SDK's page state (not served).
package com.bytedance.sdk.dp;

public enum DPPageState {
    ON_RESUME, ON_PAUSE
}
