/*
 * Loads a single draw-style video ad and hands its rendered View to an AdLoadCallback. The core
 * path is loadExpressDrawAd. It sizes the slot either to the screen or to a given width with a
 * 16:9 height, keeps the first result in nativeAd, and reports render results and video errors
 * through the callback. The mediated draw path falls back to loadExpressDrawAd through startLoad
 * when its request, its result or its express render fails. The Kuaishou path reports straight to
 * the callback. A process-wide singleton also keeps a preloaded default-template view in
 * cachedView.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class NativeAdLoader {
    /**
     * Must be volatile so that the double-checked locking in getInstance never lets another thread
     * see a partly built loader.
     */
    public static volatile NativeAdLoader instance;
    /**
     * Overwritten by every successful express load, so destroy only reaches the most recent ad.
     */
    public TTNativeExpressAd nativeAd;
    /**
     * Set only by the preload callback, so it stays null until the first default-template render
     * succeeds.
     */
    public View cachedView;
    /**
     * Starts at 0, so the first getCachedView call always starts a preload.
     */
    public long lastRequestTime = 0;

    public static NativeAdLoader getInstance() {
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                if (instance == null) {
                    instance = new NativeAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns whatever cachedView holds when this method returns. A preload started here replaces
     * that view only when its render-success callback runs, so the caller can get back a stale or
     * null view.
     */
    public View getCachedView(Context context) {
        // 如果广告超过10秒未请求，则重新加载
        if (System.currentTimeMillis() - lastRequestTime > 10000) {
            preloadDefaultAd(context);
        }
        // Refreshed on every call, not only when a preload starts, so calls that keep coming less
        // than ten seconds apart never trigger a reload.
        lastRequestTime = System.currentTimeMillis();
        return cachedView;
    }

    /**
     * Both methods can fire for one load: a view can be delivered and a later video error then
     * reported through onError on the same callback.
     */
    public interface AdLoadCallback {
        void onViewLoaded(View view);

        void onError();
    }

    // 加载广告
    public void loadAdWithSize(Context context, int selWidth, AdLoadCallback callback) {
        // selWidth becomes the express width, and the height is selWidth*16/9.
        loadExpressDrawAd(context, selWidth, false, callback);
    }

    // 加载默认模板
    public void loadDefaultAd(Context context, AdLoadCallback callback) {
        loadExpressDrawAd(context, 0, true, callback);
    }

    /**
     * Errors are ignored, so a failed preload leaves cachedView holding its previous view.
     */
    public void preloadDefaultAd(Context context) {
        loadExpressDrawAd(context, 0, true, new AdLoadCallback() {
            @Override
            public void onViewLoaded(View view) {
                cachedView = view;
            }

            @Override
            public void onError() {
            }
        });
    }

    // 加载模版广告
    public final void loadExpressDrawAd(Context context, int selWidth, boolean defaultTemplate, final AdLoadCallback callback) {
        // With defaultTemplate set, selWidth is ignored and the full screen, converted to dp, is
        // used. Otherwise the height comes from a 16:9 ratio in integer math. Example: selWidth
        // 360 gives 360x640, and selWidth 0 with defaultTemplate false gives 0x0.
        int selectWidth = defaultTemplate ? DensityUtil.px2dp(ScreenUtils.getScreenWidth()) : selWidth;
        int selectHeight = defaultTemplate ? DensityUtil.px2dp(ScreenUtils.getScreenHeight()) : selWidth * 16 / 9;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("962139101")
                .setSupportDeepLink(true)
                .setIsAutoPlay(true)
                .setExpressViewAcceptedSize(selectWidth, selectHeight)
                .setAdCount(1)
                .build();

        // This request goes through AdSdkInitializer's manager, whereas loadTouTiaoDrawAd calls
        // TTAdSdk directly.
        AdSdkInitializer.getAdManager().createAdNative(context)
                .loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) callback.onError();
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty result is reported as an error. Only the first ad is used, even
                        // if more arrive.
                        if (ListUtils.isEmpty(ads)) {
                            if (callback != null) callback.onError();
                            return;
                        }
                        // Assigned before rendering, so nativeAd points at this ad even if the
                        // render later fails.
                        nativeAd = ads.get(0);
                        // Video errors go to the same callback, which may already have received a
                        // view.
                        nativeAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                            @Override
                            public void onVideoLoad() {

                            }

                            @Override
                            public void onVideoError(int code, int extra) {
                                if (callback != null) callback.onError();
                            }

                            @Override
                            public void onVideoAdStartPlay() {

                            }

                            @Override
                            public void onVideoAdPaused() {

                            }

                            @Override
                            public void onVideoAdContinuePlay() {

                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {

                            }

                            @Override
                            public void onVideoAdComplete() {

                            }

                            @Override
                            public void onClickRetry() {

                            }
                        });
                        nativeAd.setCanInterruptVideoPlay(true);
                        nativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                if (callback != null) callback.onError();
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                if (callback != null) callback.onViewLoaded(view);
                            }
                        });
                        // Nothing reaches the callback until render reports success or failure
                        // through the interaction listener set above.
                        nativeAd.render();
                    }
                });
    }

    /**
     * selectedHeight sizes only this request. Every fallback below ignores it and derives a 16:9
     * height from the width.
     */
    public final void loadTouTiaoDrawAd(Activity activity, int selectedWidth, int selectedHeight, final AdLoadCallback callback) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("102527825") //广告位id
                .setImageAcceptedSize(selectedWidth, selectedHeight)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().build())
                .build();
        // The listener receives this loader, the activity, the width and the callback so that a
        // fallback can rerun loadExpressDrawAd for the same caller.
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadDrawFeedAd(adSlot, new DrawFeedListener(this, activity, selectedWidth, callback));
    }

    // 失败时回退到模板广告
    private class DrawFeedListener implements TTAdNative.DrawFeedAdListener {
        /**
         * Holds an explicit loader reference, which the nested render listener reads through
         * feedListener.
         */
        private final NativeAdLoader loader;
        private final Activity activity;
        private final int width;
        private final AdLoadCallback callback;

        public DrawFeedListener(NativeAdLoader loader, Activity activity, int selectedWidth, AdLoadCallback loadAdCallback) {
            this.loader = loader;
            this.activity = activity;
            this.width = selectedWidth;
            this.callback = loadAdCallback;
        }

        @Override
        public void onError(int code, String message) {
            // Fallback: the width is converted from pixels with px2dp and passed with
            // defaultTemplate false, so the express ad is sized width by width*16/9 in dp.
            startLoad(loader, activity, DensityUtil.px2dp(this.width), false, callback);
        }

        @Override
        public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
            // Each failure branch below (an empty list, a null first ad, or a non-express ad)
            // takes the same fallback as onError.
            if (ads != null && ads.size() > 0) {
                TTDrawFeedAd ad = ads.get(0);
                if (ad != null) {
                    // 判断是否为模板渲染
                    MediationNativeManager mediationManager = ad.getMediationManager();
                    // Only ads whose mediation manager reports express rendering are rendered
                    // here; all others go to the express fallback.
                    if (mediationManager != null && mediationManager.isExpress()) {
                        ad.setExpressRenderListener(new DrawRenderListener(this, ad));
                        // 模板渲染
                        ad.render();
                    } else {
                        startLoad(loader, activity, DensityUtil.px2dp(this.width), false, callback);
                    }
                } else {
                    startLoad(loader, activity, DensityUtil.px2dp(this.width), false, callback);
                }
            } else {
                startLoad(loader, activity, DensityUtil.px2dp(this.width), false, callback);
            }
        }

        // 添加多媒体广告渲染监听器
        private class DrawRenderListener implements MediationExpressRenderListener {
            private final DrawFeedListener feedListener;
            private final TTDrawFeedAd drawFeedAd;

            public DrawRenderListener(DrawFeedListener feedListener, TTDrawFeedAd drawFeedAd) {
                this.feedListener = feedListener;
                this.drawFeedAd = drawFeedAd;
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure also falls back. Errors on the fallback path go straight to the
                // callback, so each request falls back at most once.
                startLoad(feedListener.loader, feedListener.activity, DensityUtil.px2dp(feedListener.width), false, feedListener.callback);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                if (drawFeedAd != null) {
                    // Uses getAdView rather than the view argument of this callback.
                    View adView = drawFeedAd.getAdView();
                    if (adView != null) {
                        // removeAllViews clears the whole former parent, siblings included, which
                        // frees the view to be added to a new container; Android rejects adding a
                        // child that still has a parent.
                        if (adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) adView.getParent()).removeAllViews();
                        }
                        // callback here refers to the field of the enclosing DrawFeedListener.
                        if (callback != null) callback.onViewLoaded(adView);
                    } else {
                        if (callback != null) callback.onError();
                    }
                } else {
                    if (callback != null) callback.onError();
                }
            }
        }
    }

    public final void loadKuaishouDrawAd(Context context, int selWidth, final AdLoadCallback callback) {
        // Sizes here are in pixels. A selWidth of 0 means the full screen. Otherwise the dp width
        // is converted with dp2px, and so is a height of width*16/9 dp. Example: selWidth 360
        // gives dp2px(360) by dp2px(640).
        KsScene scene = new KsScene.Builder(6998000211L)
                .adNum(1)
                .width(selWidth == 0 ? ScreenUtils.getScreenWidth() : DensityUtil.dp2px(selWidth))
                .height(selWidth == 0 ? ScreenUtils.getScreenHeight() : DensityUtil.dp2px(selWidth * 16 / 9))
                .build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) callback.onError();
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> adList) {
                if (adList != null && !adList.isEmpty()) {
                    // Each returned ad triggers its own onViewLoaded call, so one request can
                    // deliver more than one view.
                    for (KsDrawAd ksDrawAd : adList) {
                        // 注册广告互动事件回调函数
                        ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onVideoPlayStart() {
                            }

                            @Override
                            public void onVideoPlayPause() {
                            }

                            @Override
                            public void onVideoPlayResume() {
                            }

                            @Override
                            public void onVideoPlayEnd() {
                            }

                            @Override
                            public void onVideoPlayError() {
                                // A playback error on any of these ads reaches the same callback,
                                // possibly after that ad's view was already delivered.
                                if (callback != null) callback.onError();
                            }

                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onAdClicked() {
                            }
                        });
                        // 获取Draw广告视频View
                        View videoView = ksDrawAd.getDrawView(context);
                        if (callback != null) callback.onViewLoaded(videoView);
                    }
                } else {
                    if (callback != null) callback.onError();
                }
            }
        });
    }

    /**
     * replaceTemplate is passed on as defaultTemplate. When it is true, selectedWidth is discarded
     * and the ad is sized to the screen.
     */
    public static void startLoad(NativeAdLoader loader, Context context, int selectedWidth, boolean replaceTemplate, AdLoadCallback callback) {
        loader.loadExpressDrawAd(context, selectedWidth, replaceTemplate, callback);
    }

    public void destroy() {
        // Only the most recent express ad is destroyed. The nativeAd field stays set and
        // cachedView is kept.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
