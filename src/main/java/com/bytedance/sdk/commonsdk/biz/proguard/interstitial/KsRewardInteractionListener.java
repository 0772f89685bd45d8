/*
 * Forwards reward-video events from the KsLoadManager path to the caller's callback and to the
 * shared RewardAdManager. Playback start calls onShow. Reward verification calls
 * onRewardResult(true) and then reports a reward success. Page dismissal passes the manager's
 * stored type, trade id, status, rewarded flag and start time to onRewardClose. Neither
 * rewardStartTime nor rewardVerifyStatus is set here, so onRewardClose sees values stored
 * elsewhere.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;

public class KsRewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    public final KsRewardLoadListener loadListener;

    public KsRewardInteractionListener(KsRewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onPageDismiss() {
        if (loadListener.callback != null) {
            loadListener.callback.onRewardClose(loadListener.rewardAdManager.rewardType,
                    loadListener.rewardAdManager.tradeId,
                    loadListener.rewardAdManager.rewardVerifyStatus,
                    loadListener.rewardAdManager.rewarded,
                    loadListener.rewardAdManager.rewardStartTime);
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayStart() {
        // 视频开始播放
        if (loadListener.callback != null) {
            loadListener.callback.onShow();
        }
    }

    @Override
    public void onVideoSkipToEnd(long result) {

    }

    @Override
    public void onRewardVerify(Map<String, Object> map) {

    }

    @Override
    public void onRewardVerify() {
        // 恭喜观察了激励视频，给予奖励
        if (loadListener.callback != null) {
            loadListener.callback.onRewardResult(true);
        }

        // Reported even when the callback is null, and after the callback has already seen the
        // result.
        loadListener.rewardAdManager.reportRewardSuccess();
    }

    @Override
    public void onExtraRewardVerify(int rewardType) {
    }

    @Override
    public void onRewardStepVerify(int taskIndex, int taskType) {

    }
}
