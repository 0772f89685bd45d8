/*
 * Static helpers of the reward flow: checks for root files and for Xposed traces (a class lookup,
 * the process's memory maps, an installed package, a system property), date and money formatting,
 * and two reversible text encodings. Each check runs afresh on every call and keeps no result.
 * Formatting uses Locale.US so digits and decimal points look the same in every device locale.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.DeviceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ManifestUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.Locale;

/** Device and environment checks, and the small formatting and encoding helpers of the reward flow. */
public final class DeviceCheckUtils {
    /** Gold coins per yuan. */
    public static final int GOLD_PER_YUAN = 10000;
    /**
     * hasRootOrXposedFiles stops at the first of these paths that exists.
     */
    private static final String[] ROOT_OR_XPOSED_FILES = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/app/Superuser.apk", "/system/framework/XposedBridge.jar"};

    private DeviceCheckUtils() {
    }

    /** The GDT channel number: the CHANNEL meta-data when it is a number, else 999 (other). */
    public static int getGdtChannel() {
        try {
            // Integer.parseInt throws NumberFormatException on null as well, so a missing value
            // also falls back to 999.
            return Integer.parseInt(ManifestUtils.getMetaData("CHANNEL"));
        } catch (NumberFormatException e) {
            return 999;
        }
    }

    public static String getDeviceId() {
        return DeviceUtils.getUniqueDeviceId();
    }

    public static boolean isSameDay(long first, long second) {
        // Compares year and day of year in the default time zone: 23:59 and 00:01 are different
        // days, as is the same date in two years.
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatMinuteSecond(int seconds) {
        // Minutes are not capped: 3725 seconds gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatHourMinuteSecond(long seconds) {
        // 3725 seconds gives 01:02:05; hours grow past two digits when needed.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** A story's reader count: as is below ten thousand, else in 万 with one decimal. */
    public static String formatHotCount(int count) {
        // 12345 gives 1.2万 (12345 / 10000 = 1.2345, rounded by %.1f); 9999 stays 9999.
        return count < 10000 ? String.valueOf(count) : String.format(Locale.US, "%.1f万", count / 10000f);
    }

    /** Gold coins as yuan with two decimals. */
    public static String formatAmount(long gold) {
        // 15000 coins are 15000 / 10000 = 1.5 yuan, shown as 1.50.
        return String.format(Locale.US, "%.2f", gold / (double) GOLD_PER_YUAN);
    }

    public static boolean isCustomScheme(String url) {
        // Null is never a custom scheme, and the prefix match is case-sensitive.
        return url != null && url.startsWith("doudou://");
    }

    public static boolean isAndroid13OrLater() {
        // API level 33 is Android 13.
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean hasXposedBridge() {
        try {
            // The class resolves only when the Xposed bridge is reachable from this app's class
            // loader.
            Class.forName("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** VirtualXposed sets this property in the apps it runs. */
    public static boolean hasSystemPropertySet() {
        return System.getProperty("vxp") != null;
    }

    public static boolean hasXposedProcess() {
        // Scans this process's mapped regions line by line; any line naming XposedBridge counts,
        // and a read failure counts as not found.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("XposedBridge")) return true;
            }
        } catch (Exception ignored) {
            // no maps to read
        }
        return false;
    }

    public static boolean hasXposedApp(Context context) {
        try {
            // Only whether the installer package is installed matters; flags 0 asks for no extra
            // details.
            context.getPackageManager().getPackageInfo("de.robv.android.xposed.installer", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasRootOrXposedFiles() {
        for (String path : ROOT_OR_XPOSED_FILES) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /** The text's bytes XORed with the key's, as Base64. */
    public static String xorEncode(String key, String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] k = key.isEmpty() ? new byte[]{0} : key.getBytes(StandardCharsets.UTF_8);
        // The key repeats over the text: with a 2-byte key, text byte 5 is XORed with key byte 1
        // (5 % 2).
        for (int i = 0; i < data.length; i++) data[i] ^= k[i % k.length];
        return Base64.getEncoder().encodeToString(data);
    }

    /** Letters and digits moved by shift places in their own alphabet. */
    public static String caesarShift(String text, int shift) {
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // floorMod keeps negative shifts in range: 'a' shifted by -1 gives 'z', and '9'
            // shifted by 3 gives '2'; other characters pass through unchanged.
            if (c >= 'a' && c <= 'z') c = (char) ('a' + Math.floorMod(c - 'a' + shift, 26));
            else if (c >= 'A' && c <= 'Z') c = (char) ('A' + Math.floorMod(c - 'A' + shift, 26));
            else if (c >= '0' && c <= '9') c = (char) ('0' + Math.floorMod(c - '0' + shift, 10));
            sb.append(c);
        }
        return sb.toString();
    }
}
