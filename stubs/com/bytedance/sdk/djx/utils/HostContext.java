// Stand-in for the DJX SDK's host-context holder (not served): the context given at start, else the
// running Application.
package com.bytedance.sdk.djx.utils;

import android.content.Context;

public final class HostContext {
    private static Context sContext;

    private HostContext() {
    }

    public static void setContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return sContext;
    }
}
