package com.bytedance.sdk.commonsdk.biz.proguard.child;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.bytedance.sdk.commonsdk.biz.proguard.util.DigestUtils;

/**
 * Children mode: a parent sets a password to turn it on; while on, the app locks after the daily
 * time limit until the password is entered, and only the password turns it off.
 */
public class ChildModeManager {
    private static final String PREFS = "child_mode";
    private static final String KEY_PASSWORD = "password";
    private static final ChildModeManager INSTANCE = new ChildModeManager();

    /** Whether children mode is on. */
    public boolean enabled;
    /** Set once the password was entered after the time limit ran out. */
    public boolean unlocked;
    private long timerStart;
    private long limitMillis;
    private boolean loaded;

    public static ChildModeManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!loaded) {
            enabled = prefs.contains(KEY_PASSWORD);
            loaded = true;
        }
        return prefs;
    }

    public boolean isEnabled(Context context) {
        prefs(context);
        return enabled;
    }

    public void openChildMode(Context context, String password) {
        prefs(context).edit().putString(KEY_PASSWORD, DigestUtils.md5(password)).apply();
        enabled = true;
        unlocked = false;
    }

    public boolean verifyPassword(Context context, String password) {
        String saved = prefs(context).getString(KEY_PASSWORD, null);
        return saved != null && saved.equals(DigestUtils.md5(password));
    }

    /** Turns children mode off when the password is right. */
    public boolean closeChildMode(Context context, String password) {
        if (!verifyPassword(context, password)) {
            return false;
        }
        prefs(context).edit().remove(KEY_PASSWORD).apply();
        enabled = false;
        return true;
    }

    /** Starts counting the time limit, in minutes, from now. */
    public void startTimer(Context context, long minutes) {
        prefs(context);
        timerStart = SystemClock.elapsedRealtime();
        limitMillis = minutes * 60_000L;
    }

    /** False once children mode is on, the time limit has run out and the password was not entered. */
    public boolean isUnlocked(Context context) {
        prefs(context);
        return !enabled || unlocked || SystemClock.elapsedRealtime() - timerStart < limitMillis;
    }
}
