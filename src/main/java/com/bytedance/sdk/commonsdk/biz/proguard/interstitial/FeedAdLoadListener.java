/*
 * Receives the result of AdLoader.loadTtFeedAd. On error it moves the request to loadGdtExpressAd
 * with the stored width. On success it caches each ad in the loader's adList under the activity
 * key and renders it, leaving delivery to FeedInteractionListener, which reads this listener's
 * fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calderia.cocoi007.base.BaseAppActivity;

import java.util.List;

public class FeedAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final AdLoader adLoader;
    public final Activity activity;
    /**
     * Width in dp, kept only for the fallback request.
     */
    public final int width;
    public final AdLoader.AdLoadCallback callback;

    public FeedAdLoadListener(AdLoader adLoader, Activity activity, int width, AdLoader.AdLoadCallback callback) {
        this.adLoader = adLoader;
        this.activity = activity;
        this.width = width;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (AppConfig.isDebug()) {
            LogUtils.e(AdLoader.TAG, "code = " + code + " message = " + message);
        }
        // Falls back only while the activity is alive; a dead activity ends the request with no
        // callback.
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            adLoader.loadGdtExpressAd(activity, width, callback);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        // An empty result does not fall back: it ends the request with onError on the callback.
        if (ListUtils.isEmpty(ads)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        for (TTNativeExpressAd ad : ads) {
            String mActivityUuid;
            if (activity instanceof BaseAppActivity) {
                mActivityUuid = ((BaseAppActivity) activity).handler;
            } else {
                mActivityUuid = "" + activity.hashCode();
            }
            // The key is stored without the StringCombiner step the banner listener uses, so
            // removeAd needs the plain activity id to release feed ads.
            this.adLoader.adList.add(this.adLoader.new CachedAd(mActivityUuid, ad));
            ad.setExpressInteractionListener(new FeedInteractionListener(this, ad));
            ad.render();
        }
    }
}
