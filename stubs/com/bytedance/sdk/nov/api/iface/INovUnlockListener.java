// Stand-in for the novel SDK's chapter-unlock listener (not served).
package com.bytedance.sdk.nov.api.iface;

import com.bytedance.sdk.nov.api.NovRewardAdResult;
import com.bytedance.sdk.nov.api.model.NovPage;
import com.bytedance.sdk.nov.api.model.NovStory;

public interface INovUnlockListener {
    interface CustomAdCallback {
        void onRewardVerify(NovRewardAdResult result);

        void onShow(String extra);
    }

    enum UnlockErrorStatus {
        AD_FAILED, REWARD_NOT_VERIFIED
    }

    void onUnlockStart(NovStory story, NovPage page);

    void onShowCustomAd(CustomAdCallback callback);

    void onUnlockEnd(boolean isSuccess, UnlockErrorStatus status, NovStory story, NovPage page);
}
