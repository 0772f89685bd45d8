// Stand-in for ByteDance's ALog file logger (not served): writes go to logcat.
package com.ad.android.alog;

import android.util.Log;

public class Alog {
    public void write(int level, String tag, String msg, long timestamp, long fileId) {
        Log.println(Math.min(Log.ASSERT, Math.max(Log.VERBOSE, level + Log.VERBOSE)), tag, String.valueOf(msg));
    }

    public void flush() {
    }
}
