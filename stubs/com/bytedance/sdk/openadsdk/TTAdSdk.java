// Stand-in for the Pangle/CSJ ad SDK (not served): init and start succeed, loads go through TTAdNative.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;
    private static volatile boolean ready;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Unlike the real SDK, nothing is loaded here: start only checks that init stored a config,
     * and init ignores its context.
     */
    public static void start(final Callback callback) {
        final boolean ok = config != null;
        ready = ok;
        if (callback != null) {
            MAIN.post(() -> {
                if (ok) {
                    callback.success();
                } else {
                    callback.fail(4000, "TTAdSdk.init was not called");
                }
            });
        }
    }

    public static boolean isInitSuccess() {
        return ready;
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
