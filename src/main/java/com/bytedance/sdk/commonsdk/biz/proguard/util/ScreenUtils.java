/*
 * Width and height in pixels are read from the application resources' DisplayMetrics on each call
 * and never cached.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import com.blankj.utilcode.util.Utils;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
