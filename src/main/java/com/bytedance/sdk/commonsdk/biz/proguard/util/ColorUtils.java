/*
 * Resolves colour resources against the application context and parses hex colour text into ARGB
 * ints through android.graphics.Color.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    // "#RRGGBB", "#AARRGGBB", "#RGB", with or without '#'; a malformed value throws IllegalArgumentException.
    public static int parseColor(String value) {
        String hex = value.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        // Three-digit shorthand doubles each digit, so "#f0a" becomes "ff00aa"; four-digit text is
        // not expanded, and Color.parseColor rejects it.
        if (hex.length() == 3) {
            StringBuilder sb = new StringBuilder();
            for (char c : hex.toCharArray()) {
                sb.append(c).append(c);
            }
            hex = sb.toString();
        }
        return Color.parseColor("#" + hex);
    }
}
