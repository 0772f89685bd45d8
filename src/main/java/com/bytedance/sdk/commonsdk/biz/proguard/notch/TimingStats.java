/*
 * Measures elapsed time and status codes for reader operations. The report methods subtract a
 * start stamp from the current System.currentTimeMillis and put the status and duration into JSON
 * objects. setStatus keeps the latest status in a static field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.notch;

import android.content.Context;

import com.bytedance.sdk.djx.proguard2.core.ReaderConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class TimingStats {

    /**
     * Written only through setStatus.
     */
    public static int status;

    public static void init(Context context, ReaderConfig config) {
    }

    public static void reportStatus(String monitorKey, int errorCode) {
        try {

            JSONObject service = new JSONObject();

            service.put("status", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportStatusDuration(String monitorKey, int errorCode, long startTime) {
        try {
            // startTime must come from System.currentTimeMillis; a start of 5000 read at 5250
            // gives 250 ms.
            long timeMs = System.currentTimeMillis() - startTime;

            JSONObject service = new JSONObject();
            JSONObject metric = new JSONObject();

            service.put("status", errorCode);
            // 1000 * 100 is 100,000 ms, so a duration of 100 seconds or more is left out and only
            // the status is put.
            if (timeMs < 1000 * 100) {
                metric.put("duration", timeMs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportDuration(String monitorKey, long startTime) {
        try {
            long timeMs = System.currentTimeMillis() - startTime;
            // Same 100-second cutoff; a longer duration builds no metric at all.
            if (timeMs < 1000 * 100) {
                JSONObject metric = new JSONObject();
                metric.put("duration", timeMs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setStatus(int status) {
        TimingStats.status = status;
    }

    public static void reportEvent(String event, JSONObject category, JSONObject value ,
                                         JSONObject extra) { }

}
