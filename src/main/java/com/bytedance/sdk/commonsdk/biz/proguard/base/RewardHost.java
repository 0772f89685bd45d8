package com.bytedance.sdk.commonsdk.biz.proguard.base;

import android.app.Activity;

/** A screen that rewarded ads opened by a doudou://ad link report back to. */
public interface RewardHost {
    Activity getActivity();

    void onRewardClose(int rewardType, String tradeId, String rewardVerifyStatus, boolean rewarded, long rewardStartTime);
}
