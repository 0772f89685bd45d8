/*
 * Receives load results for a mediated full-screen video and decides whether to show it. Only the
 * cached callback that carries an ad acts on it. When the ad's mediation manager is ready, it
 * attaches a GmFullScreenInteractionListener, shows the ad in the stored activity and, for a
 * BaseAppActivity host, records a FullScreenAdHolder in the manager's fullScreenCaches. Load
 * errors and not-ready ads end in callback.onError with an empty string. Unlike the reward
 * loaders, no other network is tried from here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.calderia.cocoi007.base.BaseAppActivity;

public class GmFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final RewardAdManager rewardAdManager;
    public final RewardAdManager.AdCallback callback;
    public final Activity activity;
    public GmFullScreenLoadListener(RewardAdManager rewardAdManager, RewardAdManager.AdCallback callback, Activity activity) {
        this.rewardAdManager = rewardAdManager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        if (AppConfig.isDebug()) {
            LogUtils.e("AdRewardManager", "loadGMTTFullScreenAd onError code = " + code + " message = " + message);
        }

        // The dialog is dismissed first, then the error is passed on with an empty message. The
        // SDK's code and message reach only the debug log.
        rewardAdManager.dismissLoadingDialog();
        if (callback != null) {
            callback.onError("");
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        // Not ready means an empty-string error. Ready with ActivityUtils.isActivityAlive(activity) false means neither a
        // show nor an error.
        if (ad != null && ad.getMediationManager() != null && ad.getMediationManager().isReady()) {
            // The listener is attached before the show call, so the ad's events are routed to the
            // manager from the first one onward.
            ad.setFullScreenVideoAdInteractionListener(new GmFullScreenInteractionListener(this, ad));
            if (ActivityUtils.isActivityAlive(activity)) {
                ad.showFullScreenVideoAd(activity);
                if (activity instanceof BaseAppActivity) {
                    // The holder pairs the host activity's handler with the ad. An entry is added
                    // only after a show in a BaseAppActivity.
                    rewardAdManager.fullScreenCaches.add(rewardAdManager.new FullScreenAdHolder(((BaseAppActivity) activity).handler, ad));
                }
            }
        } else if (callback != null) {
            callback.onError("");
        }
        // Runs on both branches, after the show attempt or after the error callback.
        rewardAdManager.dismissLoadingDialog();
    }
}
