/*
 * Handles render events for one banner ad. A failed render ends the request with onError. A
 * successful one hands the View to the callback and then binds the custom dislike dialog to that
 * same View, so a later close reports its hashCode. It reads activity, callback and adLoader from
 * the BannerAdLoadListener that created it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BannerAdLoadListener parent;
    public final TTNativeExpressAd ad;

    public BannerInteractionListener(BannerAdLoadListener parent, TTNativeExpressAd ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (parent.callback != null) {
            parent.callback.onError();
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // A dead activity drops the rendered view without any callback.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(parent.activity)) {
            return;
        }
        if (parent.callback != null) {
            parent.callback.onAdLoaded(view);
            // Binding happens after onAdLoaded and only with a non-null callback, which
            // handleDislike needs.
            parent.adLoader.bindDislikeDialog(parent.activity, ad, view, true, parent.callback);
        }
    }
}
