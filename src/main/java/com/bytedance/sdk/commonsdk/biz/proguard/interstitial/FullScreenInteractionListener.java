/*
 * Relays a shown full-screen video's events to the AdCallback held by its FullScreenAdLoadListener
 * and writes the shared reward state in that listener's RewardAdManager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenAdLoadListener loadListener;

    public FullScreenInteractionListener(FullScreenAdLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onAdShow() {
        // Showing counts as a completed reward here: the callback gets onShow and then
        // onRewardResult(true), and the manager marks the status "0" and reports success.
        if (loadListener.callback != null) {
            loadListener.callback.onShow();
            loadListener.callback.onRewardResult(true);
        }
        // Set just before reportRewardSuccess, so the length it encodes is only the time between
        // these two lines.
        loadListener.manager.rewardStartTime = System.currentTimeMillis();
        loadListener.manager.rewardVerifyStatus = "0";
        loadListener.manager.reportRewardSuccess();
    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        if (loadListener.callback != null) {
            // Passes the manager's current state, which requestRewardAd reset for this request and
            // onAdShow filled in.
            loadListener.callback.onRewardClose(loadListener.manager.rewardType, loadListener.manager.tradeId, loadListener.manager.rewardVerifyStatus, loadListener.manager.rewarded, loadListener.manager.rewardStartTime);
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {

    }
}
