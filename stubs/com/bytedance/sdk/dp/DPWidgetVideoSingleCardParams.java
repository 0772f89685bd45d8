// Stand-in for the DP content SDK's single video-card parameters (not served).
package com.bytedance.sdk.dp;

public final class DPWidgetVideoSingleCardParams {
    public String mAdVideoCardInnerCodeId;
    public String mNativeAdVideoCardInnerCodeId;

    public DPWidgetVideoSingleCardParams adVideoCardInnerCodeId(String id) {
        mAdVideoCardInnerCodeId = id;
        return this;
    }

    public DPWidgetVideoSingleCardParams nativeAdVideoCardInnerCodeId(String id) {
        mNativeAdVideoCardInnerCodeId = id;
        return this;
    }
}
