// Stand-in for the DP content SDK's news detail arguments (not served).
package com.bytedance.sdk.dp.core.business.bunewsdetail;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.detail.DetailListener;

public final class NewsDetailBuilder {
    public boolean mIsFromPush;
    public long mPushId;
    public String mCategory;
    public DetailListener mListener;
    public String mGroupId;
    public DPWidgetNewsParams mWidgetParams;

    public static NewsDetailBuilder create() {
        return new NewsDetailBuilder();
    }

    public NewsDetailBuilder setFlags(boolean fromPush, long pushId) {
        mIsFromPush = fromPush;
        mPushId = pushId;
        return this;
    }

    public NewsDetailBuilder setCategory(String category) {
        mCategory = category;
        return this;
    }

    public NewsDetailBuilder setListener(DetailListener listener) {
        mListener = listener;
        return this;
    }

    public NewsDetailBuilder setGroupId(String groupId) {
        mGroupId = groupId;
        return this;
    }

    public NewsDetailBuilder setWidgetParams(DPWidgetNewsParams params) {
        mWidgetParams = params;
        return this;
    }
}
