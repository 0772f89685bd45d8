/*
 * Wraps one private SharedPreferences file named "app_prefs". It is opened from the application
 * context on the first getInstance call, and every later caller shares it. Each put opens its own
 * editor and goes through save, so the caller chooses for each write between a blocking commit and
 * an asynchronous apply. Reads return the stored value or the caller's default.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.m4;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

// The app's default SharedPreferences; each put either commits (blocking) or applies.
public final class SpHelper {

    private static final String NAME = "app_prefs";
    /**
     * volatile lets the double-checked lock in getInstance hand a fully built instance to threads
     * that skip the synchronized block.
     */
    private static volatile SpHelper instance;
    private final SharedPreferences sp;

    private SpHelper(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper(Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE));
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value, boolean commit) {
        save(sp.edit().putString(key, value), commit);
    }

    public void putInt(String key, int value, boolean commit) {
        save(sp.edit().putInt(key, value), commit);
    }

    public void putLong(String key, long value, boolean commit) {
        save(sp.edit().putLong(key, value), commit);
    }

    public void putBoolean(String key, boolean value, boolean commit) {
        save(sp.edit().putBoolean(key, value), commit);
    }

    public String getString(String key) {
        // A missing key reads as the empty string rather than null.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    private static void save(SharedPreferences.Editor editor, boolean commit) {
        // commit writes to disk before it returns; apply updates memory at once and writes in the
        // background.
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
