package com.bytedance.sdk.djx.proguard2.core;

import android.graphics.Typeface;

/**
 * The reader's look and behaviour. Sizes are in px. Themes: 1 white, 2 yellow, 3 green, 4 blue,
 * 5 black. Page turn modes: 1 simulate, 2 slip, 3 translate, 4 up-down scroll.
 */
public interface ReaderConfig {
    int getTheme();

    void setTheme(int theme);

    int getTextColor();

    int getTitleColor();

    int getBackgroundColor();

    Typeface getTypeface(int fontStyle);

    int getTextSize();

    int getTitleTextSize();

    int getParaTextSize();

    void setParaTextSize(int size);

    int minTextSize();

    int maxTextSize();

    float getParagraphSpacing();

    int getFooterHeight();

    int getSidePadding();

    int getTopOffset();

    boolean isScrollMode();

    boolean isDebugDraw();

    int getPageTurningMode();

    void setPageTurnMode(int mode);

    boolean isPageTurningModeLocked();

    boolean isEyeProtectionOn();

    void setEyeProtectionOn(boolean on);

    void saveBrightness(int brightness);

    int getScrollSpeed();

    int getScrollDistance(int speed);
}
