/*
 * Handles playback events of a full-screen video loaded through KsLoadManager, sharing state
 * through the load listener's RewardAdManager. When playback starts, it records the start time,
 * sets rewardVerifyStatus to "0" and reports a reward success. When the page is dismissed, it
 * sends the manager's stored fields to the callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import com.kwad.sdk.api.KsFullScreenVideoAd;

public class KsFullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final KsFullScreenLoadListener loadListener;
    public KsFullScreenInteractionListener(KsFullScreenLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onPageDismiss() {
        if (loadListener.callback != null) {
            loadListener.callback.onRewardClose(loadListener.rewardAdManager.rewardType, loadListener.rewardAdManager.tradeId, loadListener.rewardAdManager.rewardVerifyStatus, loadListener.rewardAdManager.rewarded, loadListener.rewardAdManager.rewardStartTime);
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
        loadListener.rewardAdManager.rewardStartTime = System.currentTimeMillis();
        // No eCPM is read on this path, so the status is always the literal "0" when success is
        // reported.
        loadListener.rewardAdManager.rewardVerifyStatus = "0";
        loadListener.rewardAdManager.reportRewardSuccess();
    }

    @Override
    public void onSkippedVideo() {
    }
}
