/*
 * Scans /proc/cpuinfo for the first line containing "Hardware" and returns the text after its
 * first colon, or null when no such line exists or reading fails.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuInfoReader {

    public static String getHardware() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));

            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.contains("Hardware")) {
                    continue;
                }
                // The text is not trimmed, so the space after the colon stays; a matching line
                // with no colon throws, and the catch turns that into null.
                String result = line.split(":")[1];
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
                return result;
            }
        } catch (Exception e) {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }

        return null;
    }
}
