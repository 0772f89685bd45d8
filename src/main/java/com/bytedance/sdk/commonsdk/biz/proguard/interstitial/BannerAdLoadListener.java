/*
 * Receives the result of the banner request made by AdLoader.loadTtBannerAd, caches each returned
 * ad in the loader's adList and starts its render. Delivery to the callback happens later in
 * BannerInteractionListener, which reads this listener's public fields. Any error reported here
 * ends the fallback chain.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringCombiner;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calderia.cocoi007.base.BaseAppActivity;

import java.util.List;

public class BannerAdLoadListener implements TTAdNative.NativeExpressAdListener{

    public final AdLoader adLoader;
    public final Activity activity;
    public final AdLoader.AdLoadCallback callback;

    public BannerAdLoadListener(AdLoader adLoader, Activity activity, AdLoader.AdLoadCallback callback) {
        this.adLoader = adLoader;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (AppConfig.isDebug()) {
            LogUtils.e(AdLoader.TAG, "loadTTBannerAd onError code = " + code + " message = " + message);
        }
        // The error is forwarded only while the activity is alive; otherwise it is dropped.
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            if (callback != null) {
                callback.onError();
            }
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // With a dead activity the ads are neither cached nor rendered, and no callback runs.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        if (ListUtils.isEmpty(ads)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        for (TTNativeExpressAd ad : ads) {
            String mActivityUuid;
            // The key is the BaseAppActivity handler string when present; otherwise it is the
            // activity's hashCode as text, so hashCode 12345 gives "12345".
            if (activity instanceof BaseAppActivity) {
                mActivityUuid = ((BaseAppActivity) activity).handler;
            } else {
                mActivityUuid = activity.hashCode() + "";
            }
            // The key goes through StringCombiner.combine, so removeAd must be given that combined
            // value to release these ads.
            adLoader.adList.add(adLoader.new CachedAd(StringCombiner.combine(mActivityUuid, ""), ad));
            // A new listener per ad lets the render result bind the dislike dialog to that exact
            // ad.
            ad.setExpressInteractionListener(new BannerInteractionListener(this, ad));
            // The rendered View arrives through the listener set just above, not as a return
            // value.
            ad.render();
        }
    }
}
