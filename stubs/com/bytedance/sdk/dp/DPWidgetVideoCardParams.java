// Stand-in for the DP content SDK's video-card parameters (not served).
package com.bytedance.sdk.dp;

public final class DPWidgetVideoCardParams {
    public String mAdVideoCardCodeId;
    public String mAdVideoCardInnerCodeId;
    public String mNativeAdVideoCardInnerCodeId;

    public DPWidgetVideoCardParams adVideoCardCodeId(String id) {
        mAdVideoCardCodeId = id;
        return this;
    }

    public DPWidgetVideoCardParams adVideoCardInnerCodeId(String id) {
        mAdVideoCardInnerCodeId = id;
        return this;
    }

    public DPWidgetVideoCardParams nativeAdVideoCardInnerCodeId(String id) {
        mNativeAdVideoCardInnerCodeId = id;
        return this;
    }
}
