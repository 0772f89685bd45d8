/*
 * Looks up string resources against the application context, passing format arguments only when
 * some are given; format is the same call as getString.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import com.blankj.utilcode.util.Utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    // A null or empty args array returns the plain string.
    public static String getString(int resId, Object... args) {
        if (args == null || args.length == 0) {
            return Utils.getApp().getString(resId);
        }
        // With args, the resource is treated as a format string, so "%1$s left" with 3 gives "3
        // left".
        return Utils.getApp().getString(resId, args);
    }

    public static String format(int resId, Object... args) {
        return getString(resId, args);
    }
}
