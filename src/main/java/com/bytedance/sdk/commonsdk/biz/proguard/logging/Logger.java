/*
 * Writes warnings to the Android log under the tag "FontCache", whoever the caller is.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logging;

import android.util.Log;

public class Logger {
    private static final String TAG = "FontCache";

    public static void warning(String msg) {
        Log.w(TAG, msg);
    }
}
