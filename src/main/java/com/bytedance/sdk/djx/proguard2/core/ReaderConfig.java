package com.bytedance.sdk.djx.proguard2.core;

import android.graphics.Typeface;

/**
 * The reader's look and behaviour. Sizes are in px. Themes: 1 white, 2 yellow, 3 green, 4 blue,
 * 5 black. Page turn modes: 1 simulate, 2 slip, 3 translate, 4 up-down scroll.
 */
public interface ReaderConfig {
    int getTheme();

    int getTextColor();

    int getTitleColor();

    int getBackgroundColor();

    Typeface getTypeface(int fontStyle);

    int getTextSize();

    int getTitleTextSize();

    int getParaTextSize();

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

    void saveBrightness(int brightness);

    int getScrollSpeed();

    int getScrollDistance(int speed);

    /** The theme (1 white ... 5 black); setting it keeps the one before for {@link #getPreviousTheme()}. */
    void setTheme(int theme);

    int getPreviousTheme();

    void setEyeProtectionOn(boolean on);

    int getTextSizeStep();

    int getMinTextSize();

    int getMaxTextSize();

    void setTitleTextSize(int size);

    void setParaTextSize(int size);

    boolean isAutoBrightness();

    void setBrightnessLevel(int level);

    int getLineSpacing();

    void setVolumeKeyPaging(boolean volumeKeyPaging);
}
