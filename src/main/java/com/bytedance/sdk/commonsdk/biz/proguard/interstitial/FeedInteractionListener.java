/*
 * Handles render and show events for one feed ad created by FeedAdLoadListener. A successful
 * render on a live activity hands the View to the callback and binds the custom dislike dialog to
 * that View. Each show is reported to RewardService, while clicks and failed renders trigger
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class FeedInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final FeedAdLoadListener parent;
    public final TTNativeExpressAd ad;

    public FeedInteractionListener(FeedAdLoadListener parent, TTNativeExpressAd ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
        // Runs on every onAdShow event, with fixed label strings.
        RewardService.getInstance().reportStatus("loadTTInfoAd", "onAdShow");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(parent.activity)) {
            return;
        }
        if (parent.callback != null) {
            parent.callback.onAdLoaded(view);
            // Binding comes after onAdLoaded and only with a non-null callback, so the dislike key
            // is the hashCode of the View the caller already holds.
            parent.adLoader.bindDislikeDialog(parent.activity, ad, view, true, parent.callback);
        }
    }

}
