/*
 * Turns the result of a full-screen video load into either a show or an error. On load, it
 * dismisses the loading dialog, stops silently if the activity is gone, reports an error for an
 * empty list, and otherwise takes the first ad, attaching a KsFullScreenInteractionListener before
 * showing it. Errors reach the callback as null for a failed load or an empty list, and as an
 * empty string for a missing or disabled ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class KsFullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    public final RewardAdManager rewardAdManager;
    public final RewardAdManager.AdCallback callback;
    public final Activity activity;
    public KsFullScreenLoadListener(RewardAdManager rewardAdManager, RewardAdManager.AdCallback callback, Activity activity) {
        this.rewardAdManager = rewardAdManager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        rewardAdManager.dismissLoadingDialog();
        if (callback != null) {
            // Passes null rather than a message; the code and msg are dropped.
            callback.onError(null);
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        rewardAdManager.dismissLoadingDialog();
        // Returns without any callback when the activity is gone, so the caller hears neither a
        // show nor an error.
        if (!ActivityUtils.isActivityAlive(activity)) return;

        // The check covers both a null list and an empty list.
        if (ListUtils.isEmpty(list)) {
            if (callback != null) {
                callback.onError(null);
            }
        } else {
            // Only the first ad is used; with a list of three, the other two are ignored.
            KsFullScreenVideoAd fullScreenVideoAd = list.get(0);
            if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenInteractionListener(this));
                // ActivityUtils.isActivityAlive(activity) is checked again after the listener is attached, right before the
                // show.
                if (ActivityUtils.isActivityAlive(activity)) {
                    fullScreenVideoAd.showFullScreenVideoAd(activity, null);
                }
            } else if (callback != null) {
                callback.onError("");
            }
        }
    }
}
