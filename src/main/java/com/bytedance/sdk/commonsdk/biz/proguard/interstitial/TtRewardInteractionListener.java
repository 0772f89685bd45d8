/*
 * Handles playback events of a reward video on the TTAdNative path, reporting to the caller's
 * callback, to the shared RewardAdManager, and to RewardService under the "loadTTRewardAd" tag.
 * Show calls onShow before stamping rewardStartTime. Reward arrival stores the shown eCPM (or "0"
 * when there is none), passes the validity flag to onRewardResult, and reports success only for a
 * valid reward. Close hands the stored fields to onRewardClose and then reports the close status.
 * A video error reaches the callback as onError(null).
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

public class TtRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final TtRewardLoadListener loadListener;
    public final TTRewardVideoAd ad;
    public TtRewardInteractionListener(TtRewardLoadListener loadListener, TTRewardVideoAd ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        if (loadListener.callback != null) {
            loadListener.callback.onShow();
        }
        // Stamped after onShow, so the callback runs before the start time is updated.
        loadListener.rewardAdManager.rewardStartTime = System.currentTimeMillis();
        RewardService.getInstance().reportStatus("loadTTRewardAd", "onAdShow");
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        if (loadListener.callback != null) {
            loadListener.callback.onRewardClose(loadListener.rewardAdManager.rewardType,
                    loadListener.rewardAdManager.tradeId,
                    loadListener.rewardAdManager.rewardVerifyStatus,
                    loadListener.rewardAdManager.rewarded,
                    loadListener.rewardAdManager.rewardStartTime);
        }
        // Reported after the callback, and even when the callback is null.
        RewardService.getInstance().reportStatus("loadTTRewardAd", "onAdClose");
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        // Sends null as the message; no status goes to RewardService for this event.
        if (loadListener.callback != null) {
            loadListener.callback.onError(null);
        }
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        RewardService.getInstance().reportStatus("loadTTRewardAd", "onRewardArrived");
        if (ad != null && ad.getMediationManager() != null) {
            MediationAdEcpmInfo showEcpm = ad.getMediationManager().getShowEcpm();
            // The eCPM is stored whether or not the reward is valid. For example, an invalid
            // reward whose shown eCPM is "12.5" still sets the status to "12.5".
            if (showEcpm != null) {
                loadListener.rewardAdManager.rewardVerifyStatus = showEcpm.getEcpm();
                if (AppConfig.isDebug()) {
                    String msg = "loadTTAd cpm = "
                            + loadListener
                            .rewardAdManager
                            .rewardVerifyStatus;
                    LogUtils.d("AdRewardManager", msg);
                }
            }
        }

        // Ensures a non-empty status before onRewardResult and before the later close callback
        // reads it.
        if (StringUtils.isEmpty(loadListener.rewardAdManager.rewardVerifyStatus)) {
            loadListener.rewardAdManager.rewardVerifyStatus = "0";
        }

        if (loadListener.callback != null) {
            // The callback gets isRewardValid unchanged; only a valid reward is reported.
            loadListener.callback.onRewardResult(isRewardValid);
        }

        if (isRewardValid) {
            loadListener.rewardAdManager.reportRewardSuccess();
        }
    }
}
