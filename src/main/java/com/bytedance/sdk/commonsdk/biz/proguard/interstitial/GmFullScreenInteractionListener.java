/*
 * Reacts to display events of a loaded full-screen ad by writing into the RewardAdManager it
 * reaches through the load listener that created it. When the ad shows, it records the start time,
 * stores the shown eCPM string as rewardVerifyStatus (or "0" when none is available) and reports a
 * reward success, so reporting happens at display rather than at completion. When the ad closes,
 * it hands the manager's reward type, trade id, status, rewarded flag and start time to the load
 * listener's callback. Other events are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

public class GmFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final GmFullScreenLoadListener loadListener;
    public final TTFullScreenVideoAd ad;
    public GmFullScreenInteractionListener(GmFullScreenLoadListener loadListener, TTFullScreenVideoAd ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        loadListener.rewardAdManager.rewardStartTime = System.currentTimeMillis();
        if (ad != null && ad.getMediationManager() != null) {
            MediationAdEcpmInfo showEcpm = ad.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
                loadListener.rewardAdManager.rewardVerifyStatus = showEcpm.getEcpm();
                if (AppConfig.isDebug()) {
                    String msg = "loadGMTTFullScreenAd cpm = "
                            + loadListener
                            .rewardAdManager
                            .rewardVerifyStatus;
                    LogUtils.d("AdRewardManager", msg);
                }
            }
        }

        // Covers a missing eCPM object and an empty eCPM string alike. A status left by an earlier
        // ad also survives up to here, because it is only overwritten when an eCPM is present.
        if (StringUtils.isEmpty(loadListener.rewardAdManager.rewardVerifyStatus)) {
            loadListener.rewardAdManager.rewardVerifyStatus = "0";
        }

        loadListener.rewardAdManager.reportRewardSuccess();
    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        // The values are read at close time, so they reflect whatever onAdShow or other code last
        // stored in the shared manager.
        if (loadListener.callback != null) {
            loadListener.callback.onRewardClose(loadListener.rewardAdManager.rewardType, loadListener.rewardAdManager.tradeId, loadListener.rewardAdManager.rewardVerifyStatus, loadListener.rewardAdManager.rewarded, loadListener.rewardAdManager.rewardStartTime);
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {

    }
}
