/*
 * Reads the current process's name from /proc/<pid>/cmdline and caches it in a static field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessNameReader {

    /**
     * Cached result; null or empty counts as not yet read, so getProcessName reads again.
     */
    public static String processName;

    public static String readCmdline() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));

            StringBuilder builder = new StringBuilder();
            int ch;
            // read() returns -1 at end of file and 0 at the NUL byte after the first argument, so
            // the loop stops at whichever comes first and keeps only the first argument.
            while ((ch = reader.read()) > 0) {
                builder.append((char) ch);
            }

            String result = builder.toString();
            try {
                reader.close();
            } catch (Exception ignored) {
            }
            return result;
        } catch (Throwable ignored) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }

        // Any failure opening or reading the file yields null.
        return null;
    }

    public static String getProcessName(Context context) {
        String name;
        // The context argument is never used; a null or empty read is stored but causes a fresh
        // read on the next call.
        if (!TextUtils.isEmpty(processName)) {
            name = processName;
            return name;
        }

        String cmdline = readCmdline();
        processName = cmdline;
        return processName;
    }
}
