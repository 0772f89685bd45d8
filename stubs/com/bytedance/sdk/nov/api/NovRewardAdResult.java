// Stand-in for the novel SDK's rewarded-ad result (not served).
package com.bytedance.sdk.nov.api;

public class NovRewardAdResult {
    private final boolean rewardVerify;

    public NovRewardAdResult(boolean rewardVerify) {
        this.rewardVerify = rewardVerify;
    }

    public boolean isRewardVerify() {
        return rewardVerify;
    }
}
