// Stand-in for a shrunk DP content SDK utility (not served): r.a() is a process-wide stopwatch and
// c() the milliseconds since the SDK classes were loaded.
package com.bytedance.sdk.dp.utils;

import android.os.SystemClock;

public final class r {
    private static final r INSTANCE = new r();
    private final long start = SystemClock.elapsedRealtime();

    private r() {
    }

    public static r a() {
        return INSTANCE;
    }

    public long c() {
        return SystemClock.elapsedRealtime() - start;
    }
}
