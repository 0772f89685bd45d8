/*
 * Loads and shows an interstitial-style ad through a chain of SDKs, stopping at the first that
 * fills. tryLoadAd applies two throttles before any request: a persisted failure count with a
 * cool-down, and a minimum gap between requests kept in memory. loadTTInterstitial asks TTAdNative
 * first. Its error goes to loadGdtAd, whose no-fill goes to loadKsInterstitial, whose failures end
 * at callback.onError. loadGmTtAd is a separate mediated entry that falls back to
 * loadTTInterstitial. Full-screen ads shown on a BaseAppActivity are kept in loadedAds so removeAd
 * can release them later by key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.calderia.cocoi007.base.BaseAppActivity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ad integration management center for interstitial advertising
 */
public class AdRewardManager {
    public static final String TAG = "AdRewardManager";
    // interstitialAd instance
    public UnifiedInterstitialAD interstitialAd;
    public boolean enabled = false; // Default switch closed
    /**
     * Epoch milliseconds of the last request that passed the throttles. It lives only in memory on
     * the singleton, unlike the failure count and failure time, which go through PrefKeys.
     */
    public long lastRequestTime = 0;
    /**
     * Full-screen ads that have been shown, each stored under the showing activity's handler
     * value. removeAd is the only shown code that takes entries out.
     */
    public List<LoadedAd> loadedAds = new ArrayList<>();


    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    public static volatile AdRewardManager instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static AdRewardManager getInstance(){
        if (instance == null){
            synchronized (AdRewardManager.class){
                if (instance == null){
                    instance = new AdRewardManager();
                }
            }
        }

        return instance;
    }

    /**
     * ad loading callback interface
     */
    public interface AdCallback {
        void onAdShow();
        void onAdClose();
        void onError();
    }

    /**
     * loading advertisement
     */
    public void loadAd(Activity activity, AdCallback callback) {
        // Only a BaseAppActivity may request ads. Any other activity gets onError at once and no
        // SDK is touched.
        if (activity instanceof BaseAppActivity){
            tryLoadAd(activity, callback);
        }else {
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /**
     * Try loading ads (core processing method)
     */
    public final void tryLoadAd(Activity activity, AdCallback callback) {

        // One timestamp is taken here so the cool-down check compares against a single "now".
        long now = System.currentTimeMillis();
        // Get the maximum number of failed requests
        int count = TaskService.getInstance().getMaxInteractionErrorCount();
        // Once the persisted failure count reaches the configured maximum, requests stay blocked
        // until the cool-down has passed. When it has, the count is reset and loading goes ahead.
        if (PrefKeys.getInteractionErrorCount() >= count) {

            // obtain the last request time
            long lastTime = PrefKeys.getInteractionErrorLastTime();
            // Obtain the interval between failed requests
            long interval = TaskService.getInstance().getReloadInteractionInterval();

            //Only make ad requests after reaching the interval time
            if (now - lastTime <= interval) {
                // Example: maximum 3, failures 3, interval 60000 ms, last failure 10000 ms ago.
                // Since 10000 <= 60000, the caller gets onError and nothing is loaded.
                if (callback != null) {
                    callback.onError();
                }
                return;
            }

            //重置，重新开始记录
            PrefKeys.resetInteractionError();
        }

        // 获取单次请求间隔
        long requestInterval = TaskService.getInstance().getRequestAdInterval();
        // Minimum gap between any two requests. Example: gap 5000 ms, last request 2000 ms ago, so
        // onError is returned and lastRequestTime is left unchanged.
        if (System.currentTimeMillis() - lastRequestTime < requestInterval) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // Stamped before loading starts, so a request whose whole fallback chain fails still
        // counts toward the gap.
        lastRequestTime = System.currentTimeMillis();

        // 使用穿山甲加载插屏广告
        loadTTInterstitial(activity, callback);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 根据Activity加载广告
     */
    public void loadAdForActivity(BaseAppActivity activity, AdCallback callback) {
        // Same path as loadAd, but the parameter type already guarantees a BaseAppActivity, so
        // there is no instanceof check.
        tryLoadAd(activity, callback);
    }

    // 加载穿山甲广告
    public final void loadTTInterstitial(Activity activity, AdCallback callback) {
        // AdSlot是广告请求的描述类
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_CODE_ID")
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // 创建广告加载器
        TTAdNative adNative = AdSdkInitializer.getAdManager().createAdNative(activity);
        // 加载广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

                // Each failure at this first SDK raises the persisted count that tryLoadAd checks.
                // Control then moves to the next SDK instead of reporting an error.
                PrefKeys.incrementInteractionError();
                // 广告加载失败，使用广点通作为备选方案
                loadGdtAd(activity, callback);
            }

            // Only the interaction listener is attached here. The ad is shown later, from
            // onFullScreenVideoCached, once its video is cached.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Ad loaded, set interaction listener
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (callback != null) {
                            callback.onAdShow();
                        }

                        RewardService.getInstance().reportStatus("loadTTInteractionAd", "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        if (callback != null) {
                            callback.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            // Called on the UI thread. It shows the ad and, for a BaseAppActivity, records it in
            // loadedAds under that activity's handler value so removeAd can release it.
            private void showAd(TTFullScreenVideoAd ttFullScreenVideoAd, Activity activity) {

                ttFullScreenVideoAd.showFullScreenVideoAd(activity);

                if (activity instanceof BaseAppActivity) {
                    loadedAds.add(new LoadedAd(((BaseAppActivity) activity).handler, ttFullScreenVideoAd));
                }

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // If the activity is no longer alive, the cached ad is dropped and the callback
                // hears nothing.
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                    activity.runOnUiThread(() -> showAd(ttFullScreenVideoAd, activity));
                }
            }
        });
    }

    // Loading Tencent GDT ad
    public final void loadGdtAd(Activity activity, AdCallback callback) {
        // Release old ads
        if (interstitialAd != null) {
            // Only one UnifiedInterstitialAD is held at a time, so any earlier one is destroyed
            // before a new one is made.
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // Create interstitial ad instance
        interstitialAd = new UnifiedInterstitialAD(activity, "YOUR_GDT_POS_ID",
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        // The listener reads the field, not a local variable, so it acts on
                        // whatever instance the field holds when the event fires. onAdShow is sent
                        // to the callback before show() is called.
                        if (interstitialAd != null) {
                            if (callback != null) {
                                callback.onAdShow();
                            }
                            // Display ads with activity context
                            interstitialAd.show(activity);
                        }
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // No fill here hands the request to the last SDK in the chain, and the
                        // failure count is not raised.
                        loadKsInterstitial(activity, callback);

                    }

                    @Override
                    public void onADOpened() {
                    }

                    @Override
                    public void onADExposure() {

                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {
                        if (callback != null) {
                            callback.onAdClose();
                        }
                    }

                    @Override
                    public void onRenderSuccess() {

                    }

                    @Override
                    public void onRenderFail() {
                        // A render failure can arrive after onADReceive has already sent onAdShow,
                        // so the callback may see onAdShow followed by onError.
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });

        // Set video options
        interstitialAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .build());

        // Load ads
        interstitialAd.loadAD();
    }

    // loading Kuaishou ad
    public final void loadKsInterstitial(Activity activity, AdCallback callback) {
        long pid = 25826000005L;

        KsScene scene = new KsScene.Builder(pid)
                .build();

        // With no load manager available the chain ends here with onError.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int i, String s) {
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {

                    // If the activity has died by load time, this returns with no callback at all.
                    if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                        return;
                    }

                    // A null or empty result counts as a failure and ends the chain with onError.
                    if (ListUtils.isEmpty(list)) {
                        if (callback != null) {
                            callback.onError();
                        }
                        return;
                    }

                    // Only the first returned ad is used; any others are ignored.
                    KsInterstitialAd ksInterstitialAd = list.get(0);

                    // Playback starts with sound off.
                    KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .build();

                    ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdShow() {
                            if (callback != null) {
                                callback.onAdShow();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            if (callback != null) {
                                callback.onAdClose();
                            }
                        }

                        @Override
                        public void onPageDismiss() {

                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {

                        }

                        @Override
                        public void onSkippedAd() {

                        }

                        @Override
                        public void onVideoPlayEnd() {

                        }

                        @Override
                        public void onVideoPlayStart() {

                        }
                    });

                    // Liveness is checked again right before showing, because the listener setup
                    // runs after the first check.
                    if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                        ksInterstitialAd.showInterstitialAd(activity, playConfig);
                    }
                }
            });
        } else {
            // Reached when KsAdSDK.getLoadManager() returned null.
            if (callback != null) {
                callback.onError();
            }
        }
    }

    // Load a mediated full screen video ad, falling back to the plain Pangle ad on error
    public final void loadGmTtAd(Activity activity, AdCallback callback) {
        // Needs TTAdSdk to have finished initialising. Otherwise it fails at once without raising
        // the failure count.
        if (!TTAdSdk.isInitSuccess()) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The mediation slot asks for muted playback at volume 0.7 with bid notification enabled.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_GM_CODE_ID")
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).setVolume(0.7F).setBidNotify(true).build())
                .build();

        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Raises the failure count and then runs the plain chain. If that first step also
                // fails, one request can raise the count twice.
                PrefKeys.incrementInteractionError();
                loadTTInterstitial(activity, callback);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                // An ad that is null, has no mediation manager, or is not ready is treated as a
                // failure. The callback is told only while the activity is still alive.
                if (ad == null || ad.getMediationManager() == null || !ad.getMediationManager().isReady()) {
                    if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                    return;
                }

                // Unlike the plain path, this listener passes neither show nor close to the
                // callback. onAdShow only logs the eCPM in debug mode and reports the status.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                        if (ad != null && ad.getMediationManager() != null) {
                            MediationAdEcpmInfo showEcpm = ad.getMediationManager().getShowEcpm();
                            if (showEcpm != null) {
                                String cpm = showEcpm.getEcpm();
                                if (AppConfig.isDebugMode()) {
                                    com.blankj.utilcode.util.LogUtils.d(TAG, "loadGMTTAd cpm = " + cpm);
                                }
                            }
                        }

                        RewardService.getInstance().reportStatus("loadGMInteractionAd", "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                // 显示广告
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                    // Shown ads from a BaseAppActivity are recorded in loadedAds, so their
                    // mediation manager can be destroyed through removeAd.
                    ad.showFullScreenVideoAd(activity);
                    if (activity instanceof BaseAppActivity) {
                        loadedAds.add(new LoadedAd(((BaseAppActivity) activity).handler, ad));
                    }
                }
            }
        });
    }

    /**
     * Non-static inner class that pairs a key with the full-screen ad shown under it. The key is
     * the activity's handler value passed in by the show paths.
     */
    public class LoadedAd implements Serializable {
        public String uuid;

        public TTFullScreenVideoAd ttFullScreenVideoAd;

        public LoadedAd(String uuid, TTFullScreenVideoAd ttFullScreenVideoAd) {
            this.uuid = uuid;
            this.ttFullScreenVideoAd = ttFullScreenVideoAd;
        }
    }

    /**
     * Does nothing when the list is empty or the key is null or empty. Otherwise it walks the
     * whole list, so every entry with that key is removed, not just the first.
     */
    public void removeAd(String uuid) {
        if (ListUtils.isNotEmpty(loadedAds) && !StringUtils.isEmpty(uuid)) {
            Iterator<LoadedAd> iterator = loadedAds.iterator();
            while (iterator.hasNext()) {

                LoadedAd next = iterator.next();
                if (next != null && uuid.equals(next.uuid)) {
                    TTFullScreenVideoAd ttFullScreenVideoAd = next.ttFullScreenVideoAd;
                    if (ttFullScreenVideoAd != null && ttFullScreenVideoAd.getMediationManager() != null) {
                        // Only the mediation manager is destroyed, and only when present. The
                        // entry is removed from the list in either case, through the iterator so
                        // the loop can continue safely.
                        next.ttFullScreenVideoAd.getMediationManager().destroy();
                    }
                    iterator.remove();
                }
            }
        }
    }
}
