/*
 * Relays KsRewardVideoAd playback events to the shared RewardAdManager state and to the AdCallback
 * of the RewardAdLoadListener that created it. Playback start sets the start time, and
 * verification marks status "0" and reports success. Page dismissal passes the manager's state to
 * onRewardClose, and the other events do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;

public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    public final RewardAdLoadListener loadListener;

    public RewardInteractionListener(RewardAdLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onVideoPlayStart() {
        // Gives reportRewardSuccess its starting point, so the encoded length runs from playback
        // start to verification.
        loadListener.manager.rewardStartTime = System.currentTimeMillis();
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
    }

    @Override
    public void onPageDismiss() {
        if (loadListener.callback != null) {
            // If the page closes before verification, the callback sees rewarded false and the
            // status the loader reset for this load.
            loadListener.callback.onRewardClose(loadListener.manager.rewardType, loadListener.manager.tradeId, loadListener.manager.rewardVerifyStatus, loadListener.manager.rewarded, loadListener.manager.rewardStartTime);
        }
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
    }

    @Override
    public void onRewardVerify(Map<String, Object> map) {
    }

    @Override
    public void onExtraRewardVerify(int extraRewardType) {
    }

    @Override
    public void onAdClicked() {

    }

    /**
     * This no-argument overload is the only verification hook that acts; the map and step variants
     * do nothing.
     */
    @Override
    public void onRewardVerify() {
        loadListener.manager.rewardVerifyStatus = "0";
        loadListener.manager.reportRewardSuccess();
    }
}
