// Stand-in for the DP content SDK's SharedPreferences wrapper (not served).
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
    private static SPUtils sDefault;
    private final SharedPreferences prefs;

    private SPUtils(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized SPUtils getDefault() {
        if (sDefault == null) {
            sDefault = new SPUtils(InnerManager.getContext().getSharedPreferences("dp_sdk_default", Context.MODE_PRIVATE));
        }
        return sDefault;
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
