package com.bytedance.sdk.commonsdk.biz.proguard.logging;

import android.util.Log;

/** Stand-in for the crash SDK's own error log. */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void logException(Throwable e) {
        Log.w("npth", "internal error", e);
    }
}
