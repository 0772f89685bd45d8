package com.bytedance.sdk.commonsdk.biz.proguard.core;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the crash SDK's local storage: one preferences file. */
public class LocalStorage {
    private final SharedPreferences prefs;

    public LocalStorage(Context context) {
        prefs = context.getSharedPreferences("npth", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }
}
