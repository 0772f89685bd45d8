package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.os.SystemClock;

/** Tells a click that comes too soon after the previous one, so a double tap claims a reward once. */
public final class RapidClickGuard {
    private static final long MIN_INTERVAL_MILLIS = 500;
    private static long lastClick;

    private RapidClickGuard() {
    }

    public static boolean isRapidClick() {
        long now = SystemClock.elapsedRealtime();
        boolean rapid = lastClick != 0 && now - lastClick < MIN_INTERVAL_MILLIS;
        lastClick = now;
        return rapid;
    }
}
