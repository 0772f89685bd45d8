/*
 * Contract for posting, delaying and cancelling runnables; MAIN_HANDLER is one main-looper Handler
 * shared by every implementer and created when the interface is initialized.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.os.Handler;
import android.os.Looper;

public interface HandlerHost {
    Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    boolean post(Runnable runnable);

    Handler getHandler();

    boolean postDelayed(Runnable runnable, long delayMillis);

    void removeCallbacks(Runnable runnable);

    void cancelAll();

    boolean postAtUptime(Runnable runnable, long uptimeMillis);
}
