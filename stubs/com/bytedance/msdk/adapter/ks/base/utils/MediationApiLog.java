// Stand-in for the GroMore Kuaishou adapter's internals (not served): its log.
package com.bytedance.msdk.adapter.ks.base.utils;

import android.util.Log;

public final class MediationApiLog {
    private static final String TAG = "TTMediationSDK";

    private MediationApiLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + " " + msg);
    }
}
