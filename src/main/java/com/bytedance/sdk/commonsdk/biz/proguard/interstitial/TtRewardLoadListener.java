/*
 * Handles the result of a reward-video load on the TTAdNative path and falls back to
 * loadGdtRewardVideo when it fails. An error bumps the stored reward error count and falls back
 * only while the activity is alive. A loaded ad dismisses the dialog and falls back if the ad is
 * null. Otherwise it attaches a TtRewardInteractionListener, shows the ad, and records a
 * RewardAdHolder in rewardCaches for a BaseAppActivity host. The cached callbacks do nothing, so
 * the show starts at load time rather than after caching.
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

public class TtRewardLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardAdManager rewardAdManager;
    public final Activity activity;
    public final RewardAdManager.AdCallback callback;
    public TtRewardLoadListener(RewardAdManager rewardAdManager, Activity activity, RewardAdManager.AdCallback callback) {
        this.rewardAdManager = rewardAdManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (AppConfig.isDebug()) {
            LogUtils.e("AdRewardManager", "loadTTAd onError code = " + code + " message = " + message);
        }

        // Bumps the error count first; the fallback runs only when ActivityUtils.isActivityAlive(activity) holds.
        PrefKeys.incrementRewardError();
        if (ActivityUtils.isActivityAlive(activity)) {
            rewardAdManager.loadGdtRewardVideo(activity, callback);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // 关闭 loading
        rewardAdManager.dismissLoadingDialog();
        // A dead activity ends here with no fallback and no error to the callback, after the
        // dialog is already gone.
        if (!ActivityUtils.isActivityAlive(activity)) return;
        if (ttRewardVideoAd == null) {
            // A null ad falls back without touching the error count, unlike onError.
            rewardAdManager.loadGdtRewardVideo(activity, callback);
            return;
        }

        ttRewardVideoAd.setRewardAdInteractionListener(new TtRewardInteractionListener(this, ttRewardVideoAd));
        // Checked again right before the show, after the listener has been attached.
        if (ActivityUtils.isActivityAlive(activity)) {
            ttRewardVideoAd.showRewardVideoAd(activity);
            if (activity instanceof BaseAppActivity) {
                // An entry is added only after a show, pairing the host activity's handler with
                // the ad.
                rewardAdManager.rewardCaches.add(rewardAdManager.new RewardAdHolder(((BaseAppActivity) activity).handler, ttRewardVideoAd));
            }
        }
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

    }
}
