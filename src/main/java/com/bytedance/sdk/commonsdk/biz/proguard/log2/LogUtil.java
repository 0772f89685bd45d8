package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import android.os.Bundle;
import android.util.Log;

import com.ad.android.alog.Alog;

public class LogUtil {

    // the writer LogHandler hands records to; nothing logs while it is null
    public static Alog alog;

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    // "key=value" per line; a null bundle gives "null"
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append('=').append(bundle.get(key)).append('\n');
        }
        return sb.toString();
    }
}
