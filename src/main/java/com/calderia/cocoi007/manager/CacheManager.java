/*
 * Sums and empties the internal and external cache directories by walking their trees recursively.
 * Either directory may be absent, and an absent one counts as nothing.
 */
package com.calderia.cocoi007.manager;

import android.content.Context;

import java.io.File;
import java.util.Locale;

// Size and clearing of the app's cache folders (internal and external cache dirs), shown under Settings/Mine.
public final class CacheManager {

    private CacheManager() {
    }

    // e.g. "0B", "12.0KB", "3.45MB"
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Under 1 KiB the exact byte count is shown. Otherwise the value is divided by 1024 until
        // it is under 1024 or GB is reached, so 1536 bytes gives "1.50KB" and 5242880 gives
        // "5.00MB".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    // Deletes what is inside the cache folders; call off the main thread.
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A null directory, such as an external cache with no storage, or a missing path counts as
        // 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static void deleteContents(File dir) {
        // Contents are deleted depth first, so each directory is already empty when its own delete
        // runs. The cache directories themselves are kept.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
