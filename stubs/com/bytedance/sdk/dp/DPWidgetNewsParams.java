// Stand-in for the DP content SDK's news-feed parameters (not served).
package com.bytedance.sdk.dp;

public final class DPWidgetNewsParams {
    public boolean mIsOutside;
    public String mPushGroupId;
    public String mChannelCategory;
    public String mAdNewsListCodeId;
    public String mAdRelatedCodeId;
    public String mAdNewsFirstCodeId;
    public String mAdNewsSecondCodeId;
    public String mAdVideoFirstCodeId;
    public String mAdVideoSecondCodeId;
    public String mAdNewsDrawCodeId;
    public String mAdNewsDrawNativeCodeId;
    public String mAdNewsInterstitialCodeId;

    public DPWidgetNewsParams adNewsListCodeId(String id) {
        mAdNewsListCodeId = id;
        return this;
    }

    public DPWidgetNewsParams adRelatedCodeId(String id) {
        mAdRelatedCodeId = id;
        return this;
    }

    public DPWidgetNewsParams adNewsFirstCodeId(String id) {
        mAdNewsFirstCodeId = id;
        return this;
    }

    public DPWidgetNewsParams adNewsSecondCodeId(String id) {
        mAdNewsSecondCodeId = id;
        return this;
    }

    public DPWidgetNewsParams adVideoFirstCodeId(String id) {
        mAdVideoFirstCodeId = id;
        return this;
    }

    public DPWidgetNewsParams adVideoSecondCodeId(String id) {
        mAdVideoSecondCodeId = id;
        return this;
    }

    public DPWidgetNewsParams adNewsDrawCodeId(String id) {
        mAdNewsDrawCodeId = id;
        return this;
    }

    public DPWidgetNewsParams adNewsDrawNativeCodeId(String id) {
        mAdNewsDrawNativeCodeId = id;
        return this;
    }

    public DPWidgetNewsParams adNewsInterstitialAdCodeId(String id) {
        mAdNewsInterstitialCodeId = id;
        return this;
    }
}
