/*
 * Logs the title followed directly by the map's string form, with no separator, as one info line.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.image;

import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;

import java.util.Map;

public final class MapLog {

    public static void logWithMap(String title, Map map) {
        MediationApiLog.i(title + map);
    }
}
