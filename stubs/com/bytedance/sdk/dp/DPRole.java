// Stand-in for the DP content SDK's "watch together" role (not served).
package com.bytedance.sdk.dp;

public enum DPRole {
    NONE
}
