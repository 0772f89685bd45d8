// Stand-in for the DP content SDK (news / short-video widgets, not served): reads the setting asset
// at init and reports start through the caller's listener; its widgets show the stand-in's own small video list.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static Context sContext;
    private static DPSdkConfig sConfig;
    private static String sInitError = "DPSdk.init was not called";
    private static JSONObject sSettings;
    private static volatile boolean sStarted;

    private DPSdk() {
    }

    public static synchronized void init(Context context, String settingFile, DPSdkConfig config) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sConfig = config;
        try (InputStream in = sContext.getAssets().open(settingFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            sSettings = new JSONObject(out.toString("UTF-8"));
            sInitError = null;
        } catch (Exception e) {
            sSettings = null;
            sInitError = "setting file " + settingFile + " unreadable: " + e.getMessage();
        }
    }

    public static void start(StartListener listener) {
        final boolean ok;
        final String msg;
        synchronized (DPSdk.class) {
            ok = sInitError == null;
            msg = ok ? "success" : sInitError;
            sStarted = ok;
        }
        if (sConfig != null && sConfig.isDebug()) {
            android.util.Log.d("DPSdk", "start: " + msg);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onStartComplete(ok, msg));
        }
    }

    public static boolean isStartSuccess() {
        return sStarted;
    }

    public static IDPWidgetFactory factory() {
        return FeedWidget.FACTORY;
    }
}
