package com.bytedance.sdk.commonsdk.biz.proguard.config;

import android.os.SystemClock;

/** Leaving the app takes two back presses within two seconds. */
public final class ExitGuard {
    private static final long WINDOW_MILLIS = 2000;
    private static long lastPress;

    private ExitGuard() {
    }

    /** True for the second press within the window; the first press only starts the window. */
    public static boolean isDoubleBackConfirmed() {
        long now = SystemClock.elapsedRealtime();
        boolean confirmed = lastPress != 0 && now - lastPress < WINDOW_MILLIS;
        lastPress = confirmed ? 0 : now;
        return confirmed;
    }
}
