// Stand-in for the DP content SDK's user-profile page parameters (not served).
package com.bytedance.sdk.dp;

public final class DPWidgetUserProfileParam {
    public enum PageType {
        USER_FAVORITE_VIDEO_PAGE
    }

    public PageType mPageType = PageType.USER_FAVORITE_VIDEO_PAGE;
    public int mWidth;
    public int mHeight;

    private DPWidgetUserProfileParam() {
    }

    public static DPWidgetUserProfileParam get() {
        return new DPWidgetUserProfileParam();
    }

    public DPWidgetUserProfileParam pageType(PageType type) {
        mPageType = type;
        return this;
    }

    public DPWidgetUserProfileParam width(int width) {
        mWidth = width;
        return this;
    }

    public DPWidgetUserProfileParam height(int height) {
        mHeight = height;
        return this;
    }
}
