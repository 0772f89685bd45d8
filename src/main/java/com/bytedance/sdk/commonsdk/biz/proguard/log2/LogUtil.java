package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import android.util.Log;

public class LogUtil {

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
