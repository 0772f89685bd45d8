/*
 * Loads the abrmodule native library behind a class-wide lock and records success in loaded. A
 * failure leaves loaded false, so a later call tries again, and the error text goes into loadError
 * instead of being thrown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.abr;

public class NativeLoader {
    public static volatile boolean loaded = false;
    public static volatile String loadError = "";

    public NativeLoader() {
    }

    public static synchronized void loadNativeLibrary() {
        try {
            if (!loaded) {
                System.loadLibrary("abrmodule");
                loaded = true;
            }
        } catch (Throwable th) {
            loadError = th.toString();
        }
    }
}
