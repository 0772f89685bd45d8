/*
 * Converts between dp and pixels with the app's current display density, rounding to the nearest
 * int: at density 2.75, 10 dp is 27.5, which rounds to 28 px.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import com.blankj.utilcode.util.Utils;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * density());
    }

    public static int px2dp(float px) {
        return Math.round(px / density());
    }

    private static float density() {
        return Utils.getApp().getResources().getDisplayMetrics().density;
    }
}
