/*
 * Holds a font's family, name and style strings together with a Typeface, all fixed at
 * construction. The getters return exactly what was passed in, null included, and nothing here
 * loads or checks the typeface.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.model;

import android.graphics.Typeface;

/** A font by family, name and style, with an optional typeface already loaded. */
public class Font {
    private final String family;
    private final String name;
    private final String style;
    private final Typeface typeface;

    public Font(String family, String name, String style, Typeface typeface) {
        this.family = family;
        this.name = name;
        this.style = style;
        this.typeface = typeface;
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
