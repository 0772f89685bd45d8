/*
 * Drives the mediated reward-video load and its fallback to a full-screen ad. An error bumps the
 * stored reward error count and calls loadPangleFullScreenVideo with the same activity and
 * callback, so the caller's callback hears from whichever format finally shows. A cached ad that
 * is ready gets a GmRewardInteractionListener and is shown if the activity is alive, with a
 * RewardAdHolder added to rewardCaches for a BaseAppActivity host. The other load callbacks do
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.calderia.cocoi007.base.BaseAppActivity;

public class GmRewardLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardAdManager rewardAdManager;
    public final Activity activity;
    public final RewardAdManager.AdCallback callback;
    public GmRewardLoadListener(RewardAdManager rewardAdManager, Activity activity, RewardAdManager.AdCallback callback) {
        this.rewardAdManager = rewardAdManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (AppConfig.isDebug()) {
            LogUtils.e("AdRewardManager", "loadGMTTAd onError code = " + code + " message = " + message);
        }

        // Counted before the fallback starts, so every load error is recorded even if the fallback
        // then succeeds.
        PrefKeys.incrementRewardError();
        // No dialog is dismissed and no error reaches the caller at this step; the fallback gets
        // the same callback and reports through it.
        rewardAdManager.loadPangleFullScreenVideo(activity, callback);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        // Shows only when the mediation manager reports ready; otherwise the loading UI is
        // dismissed and the load falls back to loadPangleFullScreenVideo.
        if (ttRewardVideoAd != null &&
                ttRewardVideoAd.getMediationManager() != null &&
                ttRewardVideoAd.getMediationManager().isReady()) {
            //设置广告互动监听回调
            ttRewardVideoAd.setRewardAdInteractionListener(new GmRewardInteractionListener(this, ttRewardVideoAd));
            // A dead activity skips both the show and the cache entry but still reaches the
            // dismiss below, and no error is sent to the callback.
            if (ActivityUtils.isActivityAlive(activity)) {
                ttRewardVideoAd.showRewardVideoAd(activity);
                if (activity instanceof BaseAppActivity) {
                    // The holder pairs the host activity's handler with the shown ad.
                    rewardAdManager.rewardCaches.add(rewardAdManager.new RewardAdHolder(((BaseAppActivity) activity).handler, ttRewardVideoAd));
                }
            }

        } else {
            rewardAdManager.dismissLoadingDialog();
            rewardAdManager.loadPangleFullScreenVideo(activity, callback);
            return;
        }
        // Runs on the ready path; the not-ready path dismisses before its fallback.
        rewardAdManager.dismissLoadingDialog();
    }
}
