/*
 * Builds the configuration for the ad SDK (TTAdSdk) and starts the SDK at most once per process,
 * using the static initialized flag as the guard. Callers either start it explicitly through
 * startSdk or initSdk, or let getAdManager start it lazily on first use. The static adEnabled,
 * settings and initCallback fields are shared state that other classes read and set; here
 * adEnabled is only stored and returned through its accessors.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.settings.AdSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.qq.e.R;

public class AdSdkInitializer {

    /**
     * Set to true only after both TTAdSdk.init and TTAdSdk.start have returned, not when the start
     * callback reports success; setInitialized(false) lets the next initSdk call run both steps
     * again.
     */
    public static boolean initialized;
    public static boolean adEnabled;
    public static AdSettings settings;
    /** Told once the content SDK has started or finally failed; the splash screen waits on it. */
    public static InitCallback initCallback;

    public interface InitCallback {
        void success();

        void fail(String msg);
    }

    /**
     * The WeChat install check runs on every call, so each config built reflects the device's
     * current state, and its result goes only into the mediation config.
     */
    public static TTAdConfig buildConfig(Context context) {
        boolean isWeChatInstalled = AppUtils.isAppInstalled("com.tencent.mm");
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .customController(new TTCustomController() {
                    // Returning false tells the SDK it may not read the Android ID on its own.
                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    @Nullable
                    public String getAndroidId() {
                        return super.getAndroidId();
                    }
                })
                .appName(StringUtils.getString(R.string.app_name, null))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(AppConfig.isDebug())
                .directDownloadNetworkType(4, 6, 5)
                .supportMultiProcess(false)
                .useMediation(true)
                .setMediationConfig(new MediationConfig.Builder()
                        .setWxInstalled(isWeChatInstalled)
                        .setWxAppId("YOUR_WX_APP_ID")
                        .build())
                .build();
    }

    /**
     * Goes through the same once-only guard, so calling it after the SDK has started does nothing.
     */
    public static void startSdk(final Context context, final TTAdSdk.Callback callback) {
        initSdk(context, callback);
    }

    /**
     * A repeat call returns at once and never invokes its own callback; only the callback of the
     * call that passed the guard hears from TTAdSdk.start.
     */
    public static void initSdk(final Context context, final TTAdSdk.Callback callback) {
        if (initialized) {
            return;
        }

        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(callback);
        initialized = true;
    }

    /**
     * Lazily starts the SDK when it has not been started yet, then always returns
     * TTAdSdk.getAdManager().
     */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            // Lazily initializes with the context from Utils.getApp(), with no-op callbacks. Without that
            // context, debug builds throw, while release builds return the manager uninitialized.
            if (Utils.getApp() != null) {
                initSdk(Utils.getApp(), new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        // No operation
                    }

                    @Override
                    public void fail(int code, String message) {
                        // No operation
                    }
                });
            } else if (AppConfig.isDebug()) {
                throw new RuntimeException("TTAdSdk is not init, please check.");
            }
        }
        return TTAdSdk.getAdManager();
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    public static void setAdEnabled(boolean adEnabled) {
        AdSdkInitializer.adEnabled = adEnabled;
    }

    /**
     * Passing false makes the next initSdk or getAdManager call re-run init and start.
     */
    public static void setInitialized(boolean initialized) {
        AdSdkInitializer.initialized = initialized;
    }
}
