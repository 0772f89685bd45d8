package com.bytedance.sdk.commonsdk.biz.proguard.danmaku;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * One danmaku item as DanmakuManager builds it: an optional avatar and level badge before the
 * text, the text style, and the background drawn behind the item. Sizes are in pixels.
 */
public class BadgeData {
    public Bitmap avatar;
    public int avatarWidth;
    public int avatarHeight;

    public Bitmap levelIcon;
    public int levelIconWidth;
    public int levelIconHeight;
    public int levelIconMargin;
    public String levelText;
    public int levelTextColor;
    public int levelTextSize;

    public CharSequence text;
    public int textSize;
    public int textColor;
    public int textMargin;

    public Drawable background;
    public boolean hasBackground;
}
