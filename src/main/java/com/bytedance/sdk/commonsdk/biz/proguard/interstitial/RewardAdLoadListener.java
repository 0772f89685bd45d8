/*
 * Handles the KsLoadManager reward-video load started by RewardAdManager.loadKsRewardVideoAlt. A
 * load error falls back to loadKsFullScreenVideo with the same activity and callback. A successful
 * load takes the first ad, attaches a RewardInteractionListener and shows it at once. Empty or
 * unusable results go to AdCallback.onError.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public class RewardAdLoadListener implements KsLoadManager.RewardVideoAdListener {

    public final RewardAdManager manager;
    public final Activity activity;
    public final RewardAdManager.AdCallback callback;

    public RewardAdLoadListener(RewardAdManager manager, Activity activity, RewardAdManager.AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        // The loading dialog is not dismissed and the callback is not told here;
        // loadKsFullScreenVideo takes over, and it closes the dialog itself only when no load
        // manager exists.
        if (ActivityUtils.isActivityAlive(activity))
            manager.loadKsFullScreenVideo(activity, callback);
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {

    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        manager.dismissLoadingDialog();
        if (!ActivityUtils.isActivityAlive(activity))
            return;

        // A null or empty list reports onError(null), while an unusable first ad reports
        // onError(""), so callers can receive two different error values.
        if (ListUtils.isEmpty(adList)) {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }
        // Only the first ad is used; any further ads in the list are ignored.
        KsRewardVideoAd rewardAd = adList.get(0);
        if (rewardAd == null || !rewardAd.isAdEnable()) {
            if (callback != null) {
                callback.onError("");
            }
            return;
        }
        rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
        if (ActivityUtils.isActivityAlive(activity)) {
            rewardAd.showRewardVideoAd(activity, null);
        }
    }
}
