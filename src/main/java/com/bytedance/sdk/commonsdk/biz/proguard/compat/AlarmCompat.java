/*
 * Routes alarm scheduling and the WebView debugging switch through one shared strategy object,
 * impl, so callers use only the static methods at the bottom. impl starts as AlarmApi19Impl, which
 * tries AlarmManager.setExact and falls back to the inexact set only when the runtime lacks
 * setExact. The base class keeps the plain set path and has a debugging switch that does nothing.
 * Scheduling failures are printed and swallowed, so a caller gets no signal that an alarm was not
 * set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.webkit.WebView;

public class AlarmCompat {

    /**
     * Public and non-final, so it can be replaced at runtime; both static entry points read it on
     * every call.
     */
    public static AlarmCompatBase impl = new AlarmApi19Impl();

    public static class AlarmCompatBase {
        public AlarmCompatBase() {
        }

        /**
         * Base version does nothing, so debugging stays unchanged when impl is this class.
         */
        public void setWebContentsDebugging(boolean z) {
        }

        /**
         * A null AlarmManager means nothing is scheduled, and any throwable from set is printed
         * and dropped.
         */
        public void setExactAlarm(AlarmManager fAlarmManager, int i, long j, PendingIntent pendingIntent) {
            if (fAlarmManager != null) {
                try {
                    fAlarmManager.set(i, j, pendingIntent);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    @TargetApi(19)
    public static class AlarmApi19Impl extends AlarmCompatBase {
        public AlarmApi19Impl() {
            super();
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.AlarmCompat.AlarmCompatBase
        public void setExactAlarm(AlarmManager fAlarmManager, int i, long j, PendingIntent pendingIntent) {
            if (fAlarmManager != null) {
                try {
                    fAlarmManager.setExact(i, j, pendingIntent);
                } catch (Throwable th) {
                    // NoSuchMethodError means setExact is absent on this runtime, so the same
                    // type, trigger time and intent go to the inexact set instead; any other
                    // throwable is only printed.
                    if (th instanceof NoSuchMethodError) {
                        try {
                            fAlarmManager.set(i, j, pendingIntent);
                            return;
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                            return;
                        }
                    } else {
                        th.printStackTrace();
                    }
                }
            }
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.AlarmCompat.AlarmCompatBase
        public void setWebContentsDebugging(boolean z) {
            // Only Exception is caught here, so an Error such as NoSuchMethodError would reach the
            // caller.
            try {
                WebView.setWebContentsDebuggingEnabled(z);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setWebContentsDebugging(boolean z) {
        impl.setWebContentsDebugging(z);
    }

    public static void setExactAlarm(AlarmManager fAlarmManager, int i, long j, PendingIntent pendingIntent) {
        impl.setExactAlarm(fAlarmManager, i, j, pendingIntent);
    }

}
