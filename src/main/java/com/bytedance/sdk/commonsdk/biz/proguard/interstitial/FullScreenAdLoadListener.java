/*
 * Receives the result of the TTAdNative full-screen video load started by
 * RewardAdManager.loadPangleFullScreenVideoNative. It closes the manager's loading dialog and
 * sends failures to the AdCallback. When the ad loads, it attaches a FullScreenInteractionListener
 * that reads this object's manager and callback. Once the video is cached, it shows the ad on the
 * UI thread and records it in the manager's fullScreenCaches, so the ad can be destroyed later by
 * page uuid.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.calderia.cocoi007.base.BaseAppActivity;

public class FullScreenAdLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final RewardAdManager manager;
    public final Activity activity;
    public final RewardAdManager.AdCallback callback;

    public FullScreenAdLoadListener(RewardAdManager manager, Activity activity, RewardAdManager.AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        manager.dismissLoadingDialog();
        // The callback hears of the error only while the activity is still alive; the loading
        // dialog is dismissed either way.
        if (ActivityUtils.isActivityAlive(activity))
        if (callback != null) {
            callback.onError(message);
        }
    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        manager.dismissLoadingDialog();
        if (!ActivityUtils.isActivityAlive(activity))
            return;

        if (ad == null) {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }
        // Nothing is shown here; showing waits for onFullScreenVideoCached(ad), and this only
        // wires show and close events through to the callback.
        ad.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        // runOnUiThread runs the lambda at once when already on the main thread and posts it
        // otherwise, so the show call always happens on the UI thread.
        if (ActivityUtils.isActivityAlive(activity))
            activity.runOnUiThread(() -> showAndRecord(ad, activity));
    }

    private void showAndRecord(TTFullScreenVideoAd ttFullScreenVideoAd, Activity activity) {
        ttFullScreenVideoAd.showFullScreenVideoAd(activity);
        // Only ads shown on a BaseAppActivity are cached; ads shown on other activities are not
        // recorded and so removeAdsByUuid never destroys them.
        if (activity instanceof BaseAppActivity) {
            BaseAppActivity baseAppActivity = (BaseAppActivity) activity;
            manager.fullScreenCaches.add(manager.new FullScreenAdHolder(baseAppActivity.handler, ttFullScreenVideoAd));
        }
    }
}
