/*
 * Resolves Font descriptions into Android Typeface objects using two caches. getTypeface checks a
 * cache keyed by family and style; on a miss it calls loadTypeface for the family's base typeface,
 * then applyStyle derives the bold or italic variant. loadTypeface tries the delegate's typefaces,
 * then the delegate's asset paths, then a fonts/ asset, and caches the result per family.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.core.FontAssetDelegate;
import com.bytedance.sdk.commonsdk.biz.proguard.logging.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.model.Font;
import com.bytedance.sdk.commonsdk.biz.proguard.model.MutablePair;

import java.util.HashMap;
import java.util.Map;

public class FontCache {
    // Reused lookup key for the family/style cache.
    public final MutablePair<String> fontKey = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> typefaceCache = new HashMap<>();
    /**
     * Keyed by family alone, so every style of one family shares one unstyled typeface here.
     */
    public final Map<String, Typeface> assetTypefaceCache = new HashMap<>();
    /**
     * Appended to the family name for the fallback path, so family Roboto gives fonts/Roboto.ttf.
     */
    public String extension = ".ttf";
    public final AssetManager assetManager;
    public FontAssetDelegate fontProvider;

    /**
     * assetManager stays null when the callback is not a View.
     */
    public FontCache(Drawable.Callback callback, FontAssetDelegate delegate) {
        fontProvider = delegate;

        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
        } else {
            assetManager = ((View) callback).getContext().getAssets();
        }
    }

    /**
     * Detects Italic and Bold by substring, so "Bold Italic" gives BOLD_ITALIC and "Light" gives
     * NORMAL. When the typeface already has that style, the same instance is returned.
     */
    public final Typeface applyStyle(Typeface typeface, String style) {
        boolean includesItalic = style.contains("Italic");
        boolean includesBold = style.contains("Bold");

        int fontWeight = Typeface.NORMAL;
        if (includesItalic && includesBold) {
            fontWeight = Typeface.BOLD_ITALIC;
        } else if (includesItalic) {
            fontWeight = Typeface.ITALIC;
        } else if (includesBold) {
            fontWeight = Typeface.BOLD;
        }

        if (typeface.getStyle() == fontWeight) {
            return typeface;
        }

        return Typeface.create(typeface, fontWeight);
    }

    public Typeface getTypeface(Font font) {
        fontKey.set(font.getFamily(), font.getStyle());
        Typeface typeface = typefaceCache.get(fontKey);
        if (typeface != null) return typeface;
        typeface = loadTypeface(font);
        typeface = applyStyle(typeface, font.getStyle());
        typefaceCache.put(fontKey, typeface);
        return typeface;
    }

    public final Typeface loadTypeface(Font font) {
        String family = font.getFamily();
        Typeface typeface = assetTypefaceCache.get(family);
        if (typeface != null) return typeface;

        String style = font.getStyle();
        String assetFamily = font.getName();

        // The lookup by family, style and name is tried before the family-only lookup.
        if (fontProvider != null) {
            typeface = fontProvider.fetchFont(family, style, assetFamily);
            if (typeface == null) {
                typeface = fontProvider.fetchFontByFamily(family);
            }
        }

        // A path that fails to load yields Typeface.DEFAULT, which also means the fonts/ fallback
        // below is skipped.
        if (fontProvider != null && typeface == null) {
            String path = fontProvider.getFontPath(family, style, assetFamily);
            if (path == null) {
                path = fontProvider.getFontPathByFamily(family);
            }
            if (path != null) {
                try {
                    typeface = Typeface.createFromAsset(assetManager, path);
                } catch (Throwable ex) {
                    typeface = Typeface.DEFAULT;
                }
            }
        }

        // A typeface already attached to the font overrides any delegate result and is returned
        // without being cached.
        if (font.getTypeface() != null) return font.getTypeface();

        // This is the last resort, and a failed load falls back to Typeface.DEFAULT.
        if (typeface == null) {
            String path = "fonts/" + family + extension;
            try {
                typeface = Typeface.createFromAsset(assetManager, path);
            } catch (Throwable ex) {
                typeface = Typeface.DEFAULT;
            }
        }

        assetTypefaceCache.put(family, typeface);

        return typeface;
    }

    public void setFontProvider(FontAssetDelegate fontProvider) {
        this.fontProvider = fontProvider;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
