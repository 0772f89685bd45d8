/*
 * Wraps click listeners with a time gate, so rapid repeated taps reach the real listener only once
 * per 500 ms window.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.os.SystemClock;
import android.view.View;

public final class ClickUtils {

    private static final long DEBOUNCE_MILLIS = 500;

    private ClickUtils() {
    }

    // Sets listener on view, ignoring clicks that come within DEBOUNCE_MILLIS of the last accepted one.
    public static void setDebouncedClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                // Each wrapper keeps its own lastClick. After an accepted click at t=1000, clicks
                // at 1300 and 1600 give gaps of 300 and 600: the first is dropped, and the second
                // is accepted and becomes the new reference.
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick >= DEBOUNCE_MILLIS) {
                    lastClick = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
