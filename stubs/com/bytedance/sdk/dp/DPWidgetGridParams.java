// Stand-in for the DP content SDK's grid parameters (not served).
package com.bytedance.sdk.dp;

public final class DPWidgetGridParams {
    public IDPGridListener mListener;
    public IDPAdListener mAdListener;
    public int mCardStyle = 1;
    public String mAdGridCodeId;
    public String mAdDrawCodeId;
    public String mNativeAdDrawCodeId;

    private DPWidgetGridParams() {
    }

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams listener(IDPGridListener listener) {
        mListener = listener;
        return this;
    }

    public DPWidgetGridParams adListener(IDPAdListener listener) {
        mAdListener = listener;
        return this;
    }

    public DPWidgetGridParams cardStyle(int style) {
        mCardStyle = style;
        return this;
    }

    public DPWidgetGridParams adGridCodeId(String id) {
        mAdGridCodeId = id;
        return this;
    }

    public DPWidgetGridParams adDrawCodeId(String id) {
        mAdDrawCodeId = id;
        return this;
    }

    public DPWidgetGridParams nativeAdDrawCodeId(String id) {
        mNativeAdDrawCodeId = id;
        return this;
    }
}
