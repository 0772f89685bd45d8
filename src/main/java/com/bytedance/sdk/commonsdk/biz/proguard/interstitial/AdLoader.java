/*
 * Loads one express feed ad per request and walks a fallback chain across three ad SDKs, handing
 * each rendered View to an AdLoadCallback. A request usually starts at loadTtFeedAd.
 * FeedAdLoadListener falls back to loadGdtExpressAd on error, and that falls back to loadKsFeedAd
 * when no ad comes back. A NativeExpressADView that fails to render switches to loadTtBannerAd.
 * The openadsdk listeners store each returned ad in the shared adList under an activity key, and
 * removeAd destroys and drops those ads later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ScreenUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.doudou.base.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用于展示 信息流 AD
 */
public class AdLoader {

    /**
     * Log tag used by the listener classes for their debug-only error logs.
     */
    public static final String TAG = "AdInfoFlowManager";
    /**
     * Shared cache that FeedAdLoadListener and BannerAdLoadListener append to after each load.
     * Entries stay until removeAd is called with their uuid, which also destroys them.
     */
    public List<CachedAd> adList = new ArrayList<>();

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built object to
     * another thread.
     */
    public volatile static AdLoader instance = null;

    /**
     * Reassigned on every loadGdtExpressAd call, so it refers only to the most recent request.
     */
    public NativeExpressAD gdtExpressAd;

    /**
     * The unsynchronized first check skips the lock once instance exists. The second check inside
     * the lock stops two threads that both saw null from each building a loader.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    // bind dislike action for banner & feed
    public final void bindDislikeDialog(final Activity activity, final TTNativeExpressAd ad,
                                        final View bannerView, boolean customStyle, final AdLoadCallback callback) {
        // When customStyle is false, or the ad offers no filter words, no DislikeDialog is set and
        // the ad keeps whatever dislike handling it already had. Both listeners in this package
        // pass true.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            // Picking a word routes through handleDislike with bannerView, so the close key is the
            // hashCode of the View that was passed to onAdLoaded.
            dislikeDialog.setListener(filterWord -> handleDislike(callback, bannerView, filterWord));
            ad.setDislikeDialog(dislikeDialog);
        }
    }


    /**
     * The key is view.hashCode(), so the caller must match it against the same View it got from
     * onAdLoaded.
     */
    public static void handleDislike(AdLoadCallback callback, View view, FilterWord word) {
        // callback is used without a null check. The listeners here bind the dialog only when
        // their callback is non-null.
        ToastUtils.showShort(word.getName());
        callback.onAdClosed(view.hashCode());
    }

    public void loadAdWithPadding(final Activity activity, final AdLoadCallback callback) {
        // The result is the screen width minus the dp_16 margin on both sides, all in dp. For
        // example, a 1080px screen at density 3 with a 48px dimension gives 360 - 16 * 2 = 328.
        float dimension = activity.getResources().getDimension(R.dimen.dp_16);
        int width = DensityUtil.px2dp(ScreenUtils.getScreenWidth()) - DensityUtil.px2dp(dimension) * 2;
        // Starts the chain at the default feed code id.
        loadTtFeedAdDefault(activity, width, callback);
    }

    /**
     * Second step of the chain, reached from FeedAdLoadListener.onError: it asks for one
     * NativeExpressAD at the given width with automatic height.
     */
    public final void loadGdtExpressAd(final Activity activity, final int width, final AdLoadCallback callback) {
        String id = "6194666451566014";
        ADSize adSize = new ADSize(width, ADSize.AUTO_HEIGHT);
        gdtExpressAd = new NativeExpressAD(activity, adSize, id, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // A null or empty list ends the chain with onError, unlike onNoAD, which moves on
                // to the next SDK.
                if (adList == null || adList.isEmpty()) {
                    callback.onError();
                    return;
                }
                // Every returned view is rendered, and each result arrives separately in
                // onRenderSuccess or onRenderFail. A callback can therefore get several onAdLoaded
                // calls from one request.
                for (NativeExpressADView ad : adList) {
                    ad.setMediaListener(new NativeExpressMediaListener() {
                        @Override
                        public void onVideoInit(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                        }

                        @Override
                        public void onVideoStart(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoPause(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                        }

                        @Override
                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoCached(NativeExpressADView nativeExpressADView) {

                        }
                    });

                    ad.render();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // The rendered view is handed over directly, with no dislike binding for this SDK.
                if (callback != null) {
                    callback.onAdLoaded(nativeExpressADView);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // A failed render switches to the openadsdk banner slot at the same width, once
                // for each failed view.
                loadTtBannerAd(activity, width, callback);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                // No fill moves on to the last step of the chain, the KsAdSDK feed.
                loadKsFeedAd(activity, width, callback);
            }
        });
        // Autoplay policy 1, with sound left on both in the feed and on the detail page.
        VideoOption.Builder builder = new VideoOption.Builder();
        // 本次拉回的视频广告的自动播放策略
        builder.setAutoPlayPolicy(1)
                // 本次拉回的视频广告，是否静音
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false);
        gdtExpressAd.setVideoOption(builder.build());
        // Asks for a single ad.
        gdtExpressAd.loadAD(1);
    }

    /**
     * Last step of the chain. The scene asks for one feed ad, with the dp width converted to px
     * through dp2px.
     */
    public final void loadKsFeedAd(final Activity activity, final int width, final AdLoadCallback callback) {
        KsScene scene = new KsScene.Builder(25826000004L)
                .width(DensityUtil.dp2px(width))
                .adNum(1)
                .build();

        // When no load manager is available, the chain ends at once with onError.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {

                @Override
                public void onError(int i, String s) {
                    // An error here is terminal, so no further SDK is tried.
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onFeedAdLoad(@Nullable final List<KsFeedAd> feedAdList) {
                    // A dead activity drops the result silently: neither onAdLoaded nor onError is
                    // called.
                    if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                        return;
                    }
                    if (ListUtils.isEmpty(feedAdList)) {
                        if (callback != null) {
                            callback.onError();
                        }
                        return;
                    }
                    // Each returned ad produces its own onAdLoaded call. The dislike key is the
                    // hashCode of the same feedView that is handed to onAdLoaded.
                    for (final KsFeedAd feedAd : feedAdList) {
                        final View feedView = feedAd.getFeedView(activity);
                        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onDislikeClicked() {
                                if (callback != null) {
                                    callback.onAdClosed(feedView.hashCode());
                                }
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {

                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {

                            }
                        });
                        // onAdLoaded fires as soon as the view is created, without waiting for a
                        // show event.
                        if (callback != null) {
                            callback.onAdLoaded(feedView);
                        }
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /**
     * Fallback for a failed GDT render. The accepted size keeps a 300:75 ratio, so a width of 328
     * requests 328 x 82.0. BannerAdLoadListener handles the rest of the flow.
     */
    public final void loadTtBannerAd(final Activity activity, final int width, AdLoadCallback callback) {
        // A new TTAdNative is created on each call from the manager that AdSdkInitializer returns.
        final TTAdNative mTTAdNative = AdSdkInitializer.getAdManager().createAdNative(activity);
        // 创建广告请求参数AdSlot
        final AdSlot bannerAdSlot = new AdSlot.Builder()
                .setCodeId("962131122")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, width * 75.0f / 300.0f)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // 请求广告

        mTTAdNative.loadBannerExpressAd(bannerAdSlot, new BannerAdLoadListener(this, activity, callback));
    }

    /**
     * Asks for one express feed ad under codeId, with the accepted height left at 0.
     * FeedAdLoadListener receives width so it can pass it on to loadGdtExpressAd if this request
     * fails.
     */
    public final void loadTtFeedAd(final Activity activity, String codeId, final int width, final AdLoadCallback callback) {
        final AdSlot feedSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0) //期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        final TTAdNative mTTAdNative = AdSdkInitializer.getAdManager().createAdNative(activity);
        mTTAdNative.loadNativeExpressAd(feedSlot, new FeedAdLoadListener(this, activity, width, callback));
    }

    /**
     * Destroys and removes every cached ad whose uuid equals the argument, so all duplicates under
     * one key go. An empty list or an empty uuid makes it a no-op. The key must match what the
     * listener stored: the raw activity id for feed ads, the combined one for banner ads.
     */
    public void removeAd(String uuid) {
        if (ListUtils.isNotEmpty(adList) && !StringUtils.isEmpty(uuid)) {
            Iterator<CachedAd> iterator = adList.iterator();
            while (iterator.hasNext()) {
                CachedAd mCachedAd = iterator.next();
                if (mCachedAd != null && uuid.equals(mCachedAd.uuid)) {
                    if (mCachedAd.expressAd != null) {
                        mCachedAd.expressAd.destroy();
                    }
                    // Removing through the iterator keeps the loop valid. Calling adList.remove
                    // here would throw ConcurrentModificationException on the next step.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Default feed code id, also used by loadAdWithPadding.
     */
    public void loadTtFeedAdDefault(final Activity activity, final int width, final AdLoadCallback callback) {
        loadTtFeedAd(activity, "962131084", width, callback);
    }

    /**
     * Same chain as the default loader, started with a second code id.
     */
    public void loadTtFeedAdSecondary(final Activity activity, final int width, final AdLoadCallback callback) {
        loadTtFeedAd(activity, "954121191", width, callback);
    }

    /**
     * onAdLoaded can fire more than once per request, once for each rendered ad. onAdClosed
     * carries the hashCode of the closed View. Every onError call in this package ends its request
     * without trying another SDK.
     */
    public interface AdLoadCallback {
        void onAdLoaded(View view);

        void onAdClosed(int key);

        void onError();
    }

    /**
     * Pairs an openadsdk express ad with the key that removeAd matches on. Because this is an
     * inner class, it is created through a loader instance, as in adLoader.new CachedAd(...).
     */
    public class CachedAd implements Serializable {
        public CachedAd(String uuid, TTNativeExpressAd expressAd) {
            this.uuid = uuid;
            this.expressAd = expressAd;
        }

        public String uuid;
        public TTNativeExpressAd expressAd;
    }

}
