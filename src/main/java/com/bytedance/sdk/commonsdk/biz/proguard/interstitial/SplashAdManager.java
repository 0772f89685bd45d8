/*
 * Shows a splash ad through a fallback chain, with each network's events passed to one
 * SplashListener. showSplash first applies a one-time phone-state permission gate and then starts
 * with the ad SDK's own splash (CSJ). A failed or unshowable CSJ load moves on to the GDT
 * SplashAD, and a GDT no-fill moves on to the Kuaishou splash. The singleton keeps the last CSJ
 * and GDT ad objects, so callbacks can reach them and destroy2 can release the CSJ one. onAdStatus
 * reports 1 when the CSJ ad shows, 4 on GDT exposure and 3 when the Kuaishou ad starts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdManager {

    public static final String TAG = "AdSplashManager";

    /**
     * volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    public static volatile SplashAdManager instance;
    /**
     * Holds the last non-null CSJ ad that rendered, kept even when it was not shown, so destroy2
     * can release it.
     */
    public CSJSplashAd splashAd;
    /**
     * Kept as a field because onADLoaded calls back into it to show the ad.
     */
    public SplashAD qqSplashAd;

    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Without READ_PHONE_STATE, the first call sets the stored flag and reports onError without
     * loading anything. Later calls see the flag and load even without the permission.
     */
    public void showSplash(final Activity activity, final FrameLayout container, final SplashListener listener) {
        if (!hasPhoneStatePermission() && !PrefKeys.isShowApplyPhoneStatePermission()) {
            PrefKeys.setShowApplyPhoneStatePermission(true);
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        loadCsjSplash(activity, container, listener);
    }


    /**
     * Loads the GDT splash in fetch-only mode and shows it in the container once onADLoaded fires.
     * onADDismissed maps to the listener's onADDismissed, not onAdClosed.
     */
    public final void loadQqSplash(final Activity activity, final ViewGroup container, final SplashListener listener) {
        qqSplashAd = new SplashAD(
                activity,
                "YOUR_POS_ID",
                new SplashADListener() {
                    @Override
                    public void onADClicked() {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onADDismissed() {
                        if (listener != null) {
                            listener.onADDismissed();
                        }
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        // The fallback to Kuaishou runs only when a listener was given; with no
                        // listener the chain stops here silently.
                        if (listener != null) {
                            loadKsSplash(activity, container, listener);
                        }
                    }

                    @Override
                    public void onADPresent() {
                    }

                    @Override
                    public void onADTick(long l) {
                    }

                    @Override
                    public void onADLoaded(long l) {
                        qqSplashAd.showAd(container);
                    }

                    @Override
                    public void onADExposure() {
                        if (listener != null) {
                            listener.onAdStatus(4);
                        }
                    }
                },
                0
        );
        // The container is cleared before the fetch starts, so the GDT ad appears in an empty
        // container.
        container.removeAllViews();
        qqSplashAd.fetchAdOnly();
    }

    /**
     * Requests a single Kuaishou splash ad. Load errors and a null ad both report onError.
     */
    public final void loadKsSplash(final Activity activity, final ViewGroup container, final SplashListener listener) {
        KsScene scene = new KsScene.Builder(25826000001L).adNum(1).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                if (ksSplashScreenAd == null) {
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }
                // 拿到view对象
                View view = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onADClicked();
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        listener.onError();
                    }

                    @Override
                    public void onAdShowStart() {
                        listener.onAdStatus(3);
                    }

                    // The ad playing to its end and the user skipping it both report onAdClosed.
                    @Override
                    public void onAdShowEnd() {
                        listener.onAdClosed();
                    }

                    @Override
                    public void onSkippedAd() {
                        listener.onAdClosed();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {
                    }
                });
                // The view is handed to the listener rather than added to the container, so the
                // caller must attach it.
                listener.onAdView(view);
            }
        });
    }

    // On failure falls back to the GDT splash, which in turn falls back to the Kuaishou one
    public final void loadCsjSplash(final Activity activity, final FrameLayout container, final SplashListener listener) {
        // Asks for an image that is as wide as the screen and shorter than the screen by 110 dp
        // converted to pixels. For example, if dp2px gives 330, a 2340-px-tall screen requests
        // 2010 px.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() - DensityUtil.dp2px(110f))
                .setAdLoadType(TTAdLoadType.LOAD)
                .setOrientation(1)
                .build();
        // getAdManager starts the SDK lazily if it has not been started yet; 3500 is passed as the
        // load timeout.
        AdSdkInitializer.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                if (AppConfig.isDebug() && error != null) {
                    LogUtils.e(TAG, "loadTTAd onSplashLoadFail errorMsg = " + error.getMsg());
                }
                loadQqSplash(activity, container, listener);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    loadQqSplash(activity, container, listener);
                    return;
                }
                // Stored before the activity check, so destroy2 can release the ad even if it
                // falls through to GDT.
                splashAd = csjSplashAd;
                // A null container or a finished activity skips this ad and falls back to GDT
                // instead of showing it.
                if (container != null && com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                    container.removeAllViews();
                    csjSplashAd.showSplashView(container);
                    csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd splashAd) {
                            if (listener != null) {
                                listener.onAdStatus(1);
                            }
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd splashAd, int lossCode) {
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd splashAd) {
                            if (listener != null) {
                                listener.onADClicked();
                            }
                        }
                    });
                } else {
                    loadQqSplash(activity, container, listener);
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                if (listener != null) {
                    listener.onError();
                }
            }

            // Only logs; the ad is shown from onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                if (AppConfig.isDebug()) {
                    LogUtils.e(TAG, "loadTTAd onSplashLoadSuccess");
                }
            }
        }, 3500);
    }

    public final boolean hasPhoneStatePermission() {
        return PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Releases only the mediation manager of the stored CSJ ad; the GDT ad and the field itself
     * are left as they are.
     */
    public void destroy2() {
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
    }

    /**
     * onAdView is called only by the Kuaishou path and onADDismissed only by the GDT path, while
     * onAdClosed comes from CSJ and Kuaishou.
     */
    public interface SplashListener {
        void onAdClosed();

        void onADClicked();

        void onADDismissed();

        void onAdStatus(int status);

        void onError();

        void onAdView(View splashAdView);
    }
}
