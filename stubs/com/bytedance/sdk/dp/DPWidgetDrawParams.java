// Stand-in for the DP content SDK's draw-feed parameters (not served).
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPWidgetDrawParams {
    public DPRole mRole = DPRole.NONE;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public boolean mHideClose;
    public View.OnClickListener mCloseListener;
    public int mDrawChannelType;
    public int mDrawContentType;
    public int mTitleTopMargin;
    public boolean mHideFollow;
    public boolean mHideChannelName;
    public boolean mShowGuide = true;
    public String mAdCodeId;
    public String mNativeAdCodeId;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        mHideClose = hide;
        mCloseListener = listener;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        mListener = listener;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener listener) {
        mAdListener = listener;
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int type) {
        mDrawChannelType = type;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int type) {
        mDrawContentType = type;
        return this;
    }

    public DPWidgetDrawParams titleTopMargin(int margin) {
        mTitleTopMargin = margin;
        return this;
    }

    public DPWidgetDrawParams hideFollow(boolean hide) {
        mHideFollow = hide;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        mHideChannelName = hide;
        return this;
    }

    public DPWidgetDrawParams showGuide(boolean show) {
        mShowGuide = show;
        return this;
    }

    public DPWidgetDrawParams adCodeId(String id) {
        mAdCodeId = id;
        return this;
    }

    public DPWidgetDrawParams nativeAdCodeId(String id) {
        mNativeAdCodeId = id;
        return this;
    }
}
