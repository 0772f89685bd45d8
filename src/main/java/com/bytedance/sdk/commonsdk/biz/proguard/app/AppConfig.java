package com.bytedance.sdk.commonsdk.biz.proguard.app;

import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/** Build facts of the app: debug build or not, its ids and keys. */
public final class AppConfig {

    private AppConfig() {
    }

    /** True for a debuggable build (the manifest's android:debuggable). */
    public static boolean isDebug() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static String getAppKey() {
        return "YOUR_APP_KEY";
    }

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    public static String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }

    public static String getApplicationId() {
        return Utils.getApp().getPackageName();
    }
}
