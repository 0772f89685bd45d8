package com.bytedance.sdk.commonsdk.biz.proguard.core;

import android.graphics.Typeface;

/**
 * Supplies typefaces or asset paths to {@link com.bytedance.sdk.commonsdk.biz.proguard.font.FontCache};
 * each method may return null to let the cache try the next source.
 */
public class FontAssetDelegate {
    public Typeface fetchFont(String family, String style, String name) {
        return null;
    }

    public Typeface fetchFontByFamily(String family) {
        return null;
    }

    public String getFontPath(String family, String style, String name) {
        return null;
    }

    public String getFontPathByFamily(String family) {
        return null;
    }
}
