// Stand-in for the common SDK's SharedPreferences wrapper (not served): the DJX SPUtils store under
// the given name, with the long and defaulted reads the token code uses.
package com.bytedance.sdk.commonsdk.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.djx.utils.HostContext;
import com.bytedance.sdk.djx.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public final class SimpleSPUtils {
    private static final Map<String, SimpleSPUtils> INSTANCES = new HashMap<>();
    private final SPUtils sp;
    private final SharedPreferences prefs;

    private SimpleSPUtils(String name) {
        sp = SPUtils.getInstance(name);
        prefs = HostContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SimpleSPUtils getInstance(String name) {
        SimpleSPUtils s = INSTANCES.get(name);
        if (s == null) {
            s = new SimpleSPUtils(name);
            INSTANCES.put(name, s);
        }
        return s;
    }

    public String getString(String key) {
        return sp.getString(key);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void put(String key, String value) {
        sp.put(key, value);
    }

    public void put(String key, boolean value) {
        sp.put(key, value);
    }

    public void put(String key, int value) {
        sp.put(key, value);
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
