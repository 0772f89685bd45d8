/*
 * Handles playback events of a mediated reward video, writing results into the RewardAdManager it
 * reaches through its GmRewardLoadListener. Show, close and reward arrival are each reported to
 * RewardService under the "loadGMRewardAd" tag. Show stamps rewardStartTime. Reward arrival stores
 * the shown eCPM as rewardVerifyStatus when the reward is valid, forces "0" if the status is still
 * empty, and reports success for a valid reward. Close passes the manager's stored fields to the
 * callback, so what it sends depends on what reward arrival stored earlier.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

public class GmRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final GmRewardLoadListener loadListener;
    public final TTRewardVideoAd ad;
    public GmRewardInteractionListener(GmRewardLoadListener loadListener, TTRewardVideoAd ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        // Only the start time is recorded here; the eCPM and the success report wait for
        // onRewardArrived.
        loadListener.rewardAdManager.rewardStartTime = System.currentTimeMillis();
        RewardService.getInstance().reportStatus("loadGMRewardAd", "onAdShow");
    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        RewardService.getInstance().reportStatus("loadGMRewardAd", "onAdClose");
        if (loadListener.callback != null) {
            // The rewarded flag is read from the manager; nothing in this listener sets it.
            loadListener.callback.onRewardClose(loadListener.rewardAdManager.rewardType, loadListener.rewardAdManager.tradeId, loadListener.rewardAdManager.rewardVerifyStatus, loadListener.rewardAdManager.rewarded, loadListener.rewardAdManager.rewardStartTime);
        }
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        RewardService.getInstance().reportStatus("loadGMRewardAd", "onRewardArrived");
        if (ad != null && ad.getMediationManager() != null) {
            MediationAdEcpmInfo showEcpm = ad.getMediationManager().getShowEcpm();
            // The eCPM is copied only for a valid reward. An invalid one leaves rewardVerifyStatus
            // as it was, which may be a value left by an earlier ad.
            if (showEcpm != null && isRewardValid) {
                loadListener.rewardAdManager.rewardVerifyStatus = showEcpm.getEcpm();
                if (AppConfig.isDebug()) {
                    String msg = "loadGMTTAd cpm = " + loadListener.rewardAdManager.rewardVerifyStatus;
                    LogUtils.d("AdRewardManager", msg);
                }
            }
        }

        // Runs for valid and invalid rewards alike, so a null or empty status becomes "0" before
        // the close callback reads it.
        if (StringUtils.isEmpty(loadListener.rewardAdManager.rewardVerifyStatus)) {
            loadListener.rewardAdManager.rewardVerifyStatus = "0";
        }
        // Only a valid reward is reported. This listener never calls onRewardResult.
        if (isRewardValid) {
            loadListener.rewardAdManager.reportRewardSuccess();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onSkippedVideo() {
    }
}
