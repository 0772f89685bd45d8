/*
 * Implements ReaderConfig on the app-private preferences. User choices are read with defaults and
 * written with apply(): theme and previous theme, text sizes, page turn mode, eye protection,
 * brightness and volume-key paging. Scroll speed is only read. Spacing, padding, footer height and
 * text-size limits are fixed dp values converted to px at the current display density. Colours are
 * picked per theme from two five-entry tables.
 */
package com.bytedance.sdk.djx.proguard2.layout;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.djx.proguard2.core.ReaderConfig;
import com.bytedance.sdk.djx.utils.HostContext;
import com.bytedance.sdk.nov.novsdk_core.R;

/** Reader settings kept in the "reader_lib_config" preferences; sizes in px. */
public class BaseReaderConfig implements ReaderConfig {
    /**
     * Entries are in theme order, and themeIndex maps themes 1 to 5 onto indices 0 to 4, so the
     * order here must match the theme numbering.
     */
    private static final int[] TEXT_COLORS = {
            Color.parseColor("#222222"), Color.parseColor("#3B2D1B"), Color.parseColor("#1F3322"),
            Color.parseColor("#1C2B3A"), Color.parseColor("#8A8A8A")};
    /**
     * Colour resource ids in the same theme order; getBackgroundColor resolves them against the
     * stored context.
     */
    private static final int[] BACKGROUNDS = {
            R.color.nov_reader_white_theme_bg, R.color.nov_reader_yellow_theme_bg, R.color.nov_reader_green_theme_bg,
            R.color.nov_reader_blue_theme_bg, R.color.nov_reader_black_theme_bg};

    private final Context context;
    private final SharedPreferences preferences;

    public BaseReaderConfig(Context context) {
        Context c = context != null ? context : HostContext.getContext();
        // A null context falls back to the host context, and the application context is kept when
        // there is one, so this object does not hold on to a shorter-lived context.
        this.context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        this.preferences = this.context.getSharedPreferences("reader_lib_config", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public int dpToPx(int dp) {
        // For example, 20 dp at density 2.75 gives Math.round(55.0) = 55 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getTheme() {
        return preferences.getInt("reader_lib_theme", 1);
    }

    private int themeIndex() {
        int theme = getTheme();
        // A stored theme outside 1 to 5, such as 0 or 6, falls back to index 0, the white entries,
        // so the tables are never indexed out of range.
        return theme >= 1 && theme <= 5 ? theme - 1 : 0;
    }

    @Override
    public int getTextColor() {
        return TEXT_COLORS[themeIndex()];
    }

    @Override
    public int getTitleColor() {
        // Titles use the same colour as body text.
        return TEXT_COLORS[themeIndex()];
    }

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(context, BACKGROUNDS[themeIndex()]);
    }

    /** Titles (style 1) are bold, body text (style 2) is regular. */
    @Override
    public Typeface getTypeface(int fontStyle) {
        return fontStyle == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }

    @Override
    public int getTextSize() {
        return getParaTextSize();
    }

    @Override
    public int getParaTextSize() {
        // Saved sizes are px at the density in effect when they were saved; the default is
        // computed at the current density.
        return preferences.getInt("reader_lib_para_text_size", dpToPx(20));
    }

    @Override
    public int getTitleTextSize() {
        // Until a title size is saved, the default follows the current paragraph size; at density
        // 2 with nothing saved it is 40 + 10 = 50 px.
        return preferences.getInt("reader_lib_title_text_size", getParaTextSize() + dpToPx(5));
    }

    public int minTextSize() {
        return dpToPx(14);
    }

    public int maxTextSize() {
        return dpToPx(32);
    }

    @Override
    public float getParagraphSpacing() {
        return dpToPx(8);
    }

    @Override
    public int getFooterHeight() {
        return dpToPx(30);
    }

    @Override
    public int getSidePadding() {
        return dpToPx(20);
    }

    @Override
    public int getTopOffset() {
        return 0;
    }

    /** Page turn mode 4 (up-down): pages turn with vertical swipes and show no title or footer. */
    @Override
    public boolean isScrollMode() {
        return getPageTurningMode() == 4;
    }

    @Override
    public boolean isDebugDraw() {
        return false;
    }

    @Override
    public int getPageTurningMode() {
        // With nothing saved the mode is 3.
        return preferences.getInt("reader_lib_page_turn_mode", 3);
    }

    @Override
    public void setPageTurnMode(int mode) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the getters see the new value immediately.
        preferences.edit().putInt("reader_lib_page_turn_mode", mode).apply();
    }

    @Override
    public boolean isPageTurningModeLocked() {
        return false;
    }

    @Override
    public boolean isEyeProtectionOn() {
        return preferences.getBoolean("reader_lib_eye_protection", false);
    }

    @Override
    public void saveBrightness(int brightness) {
        preferences.edit().putInt("reader_lib_brightness", brightness).apply();
    }

    @Override
    public int getScrollSpeed() {
        return preferences.getInt("reader_lib_scroll_speed", 3);
    }

    /** Auto-scroll distance per second for a speed of 1 to 10. */
    @Override
    public int getScrollDistance(int speed) {
        // A speed below 1 counts as 1; speed 3 at density 2 gives 30 dp, or 60 px.
        return dpToPx(10 * Math.max(1, speed));
    }

    @Override
    public void setTheme(int theme) {
        if (theme != getTheme()) {
            // Only a real change writes, so re-selecting the current theme keeps the stored
            // previous theme; both keys are written in one edit.
            preferences.edit().putInt("reader_lib_previous_theme", getTheme()).putInt("reader_lib_theme", theme).apply();
        }
    }

    @Override
    public int getPreviousTheme() {
        int previous = preferences.getInt("reader_lib_previous_theme", 1);
        // A previous theme of 5 is reported as 1, so a caller returning to the previous theme from
        // another one gets white instead of black.
        return previous == 5 ? 1 : previous;
    }

    @Override
    public void setEyeProtectionOn(boolean on) {
        preferences.edit().putBoolean("reader_lib_eye_protection", on).apply();
    }

    @Override
    public int getTextSizeStep() {
        return dpToPx(2);
    }

    @Override
    public int getMinTextSize() {
        return minTextSize();
    }

    @Override
    public int getMaxTextSize() {
        return maxTextSize();
    }

    @Override
    public void setTitleTextSize(int size) {
        preferences.edit().putInt("reader_lib_title_text_size", size).apply();
    }

    @Override
    public void setParaTextSize(int size) {
        preferences.edit().putInt("reader_lib_para_text_size", size).apply();
    }

    @Override
    public boolean isAutoBrightness() {
        // Autobrightness is on when the stored value is negative, so the missing-key default of -1
        // means auto, and saving any negative level switches auto back on.
        return preferences.getInt("reader_lib_brightness", -1) < 0;
    }

    @Override
    public void setBrightnessLevel(int level) {
        // Writes the same key as saveBrightness, so isAutoBrightness reflects it.
        saveBrightness(level);
    }

    @Override
    public int getLineSpacing() {
        return dpToPx(12);
    }

    @Override
    public void setVolumeKeyPaging(boolean volumeKeyPaging) {
        preferences.edit().putBoolean("reader_lib_volume_key_paging", volumeKeyPaging).apply();
    }
}
