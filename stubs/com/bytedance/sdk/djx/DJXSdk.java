// Stand-in for the DJX content SDK entry (not served): init keeps the host context; start succeeds
// once init was called, there is no remote setting to fetch.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.utils.HostContext;

public final class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static volatile boolean sInited;
    private static volatile boolean sStarted;

    private DJXSdk() {
    }

    public static void init(Context context) {
        HostContext.setContext(context);
        sInited = true;
    }

    public static void start(StartListener listener) {
        sStarted = sInited;
        final boolean ok = sStarted;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onStartComplete(ok, ok ? "success" : "DJXSdk.init was not called"));
        }
    }

    public static boolean isStartSuccess() {
        return sStarted;
    }
}
