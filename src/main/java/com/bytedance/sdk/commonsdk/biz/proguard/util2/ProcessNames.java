/*
 * Finds the current process name and whether the device runs HarmonyOS, caching both in static
 * fields. getProcessName tries Application.getProcessName on API 28 and up, then
 * ActivityThread.currentProcessName by reflection, then /proc/<pid>/cmdline. It keeps the first
 * non-empty answer. A null or empty result is not cached, so a later call repeats all the lookups.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ioutil.IoUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reflect.ReflectionHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessNames {

    public static String processName;

    /**
     * The probe runs while this is -1; after that the stored 0 or 1 answers directly.
     */
    public static int harmonyState = -1; // -1:未检测 0:否 1:是

    public static String readCmdline() {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            // ISO-8859-1 maps each byte to one char, so reading never fails on bad encoding.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            int c;
            // Stops at the first NUL byte, where read returns 0, or at end of stream, so
            // "a.b:c\0args" yields "a.b:c".
            while ((c = reader.read()) > 0) {
                sb.append((char) c);
            }
            return sb.toString();
        } catch (Throwable e) {
        } finally {
            IoUtils.close(reader);
        }
        return null;
    }

    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameSdk28();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameReflective();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = readCmdline();
        return processName;
    }

    public static String getProcessNameReflective() {
        String processName = null;
        try {
            processName = ReflectionHelper.invokeByClassName("android.app.ActivityThread", "currentProcessName");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static String getProcessNameSdk28() {
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                return Application.getProcessName();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isHarmonyOs() {
        if (harmonyState == -1) {
            try {
                // Only the presence of this class decides the result; any throwable counts as not
                // HarmonyOS.
                Class.forName("ohos.utils.system.SystemCapability");
                harmonyState = 1;
            } catch (Throwable e) {
                harmonyState = 0;
            }
        }
        return harmonyState == 1;
    }
}
