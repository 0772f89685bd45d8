// Stand-in for UMeng common SDK's logger MLog: writes to logcat.
package com.umeng.commonsdk.statistics.common;

import android.util.Log;

public class MLog {
    public static void i(String msg) {
        Log.i("MLog", String.valueOf(msg));
    }
}
