/*
 * Default posting helpers over the shared main handler. postAtTime tags runnables with the host as
 * the token, and removeAllCallbacks uses that token to cancel the host's pending posts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.os.Handler;
import android.os.SystemClock;

public final class HandlerUtils {

    public static Handler getHandler(final HandlerHost host) {
        return HandlerHost.MAIN_HANDLER;
    }

    public static boolean post(HandlerHost host, Runnable runnable) {
        return host.postDelayed(runnable, 0L);
    }

    public static boolean postAtTime(HandlerHost host, Runnable runnable, long uptimeMillis) {
        return HandlerHost.MAIN_HANDLER.postAtTime(runnable, host, uptimeMillis);
    }

    public static boolean postDelayed(HandlerHost host, Runnable runnable, long delayMillis) {
        // Negative delays clamp to 0; for example, a delay of 200 at uptime 1000 schedules the
        // runnable for 1200 through host.postAtUptime.
        if (delayMillis < 0L) {
            delayMillis = 0L;
        }

        return host.postAtUptime(runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void removeAllCallbacks(HandlerHost host) {
        Handler handler = HandlerHost.MAIN_HANDLER;

        handler.removeCallbacksAndMessages(host);
    }

    public static void removeCallbacks(HandlerHost host, Runnable runnable) {
        // Removes the runnable wherever it is queued on the main handler, because the host
        // argument does not narrow the removal.
        HandlerHost.MAIN_HANDLER.removeCallbacks(runnable);
    }
}
