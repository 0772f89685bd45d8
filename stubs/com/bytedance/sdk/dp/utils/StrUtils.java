// Stand-in for the DP content SDK's string helper (not served).
package com.bytedance.sdk.dp.utils;

import android.text.TextUtils;

public final class StrUtils {
    private StrUtils() {
    }

    public static String getOrDefault(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }
}
