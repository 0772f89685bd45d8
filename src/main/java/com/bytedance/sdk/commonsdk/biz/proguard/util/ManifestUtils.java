/*
 * Reads one <meta-data> entry from the application's own manifest through PackageManager and turns
 * any value type into text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

public final class ManifestUtils {

    private ManifestUtils() {
    }

    // The application's <meta-data> value for key as a string, "" when absent.
    public static String getMetaData(String key) {
        Application app = Utils.getApp();
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Non-string values go through String.valueOf, so an integer 42 comes back as "42",
            // and a missing bundle or a missing key both give "".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
