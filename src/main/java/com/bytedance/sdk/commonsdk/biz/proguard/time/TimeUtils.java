package com.bytedance.sdk.commonsdk.biz.proguard.time;

import com.bytedance.sdk.dp.utils.r;

/**
 * A zero openCount gives no usable average; pass a positive count.
 */
public final class TimeUtils {

    public static String formatAverage(long openCount) {
        return String.valueOf(r.a().c() / openCount);
    }

    /** The current time in the given unit of milliseconds (1000 gives seconds), as text. */
    public static String getTimestamp(long unitMillis) {
        return String.valueOf(System.currentTimeMillis() / unitMillis);
    }
}
