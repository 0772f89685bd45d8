package com.bytedance.sdk.commonsdk.biz.proguard.keys;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DigestUtils;

import java.util.UUID;

/** The keys of this install: a seed made once, and the server's simple and random keys. */
public final class KeyManager {
    private static final KeyManager INSTANCE = new KeyManager();
    private static final String PREFS = "key_manager";

    public static KeyManager getInstance() {
        return INSTANCE;
    }

    /** A random seed made on first use and kept. */
    public String getSeed() {
        android.content.SharedPreferences prefs = Utils.getApp().getSharedPreferences(PREFS, 0);
        String seed = prefs.getString("seed", null);
        if (seed == null) {
            seed = UUID.randomUUID().toString();
            prefs.edit().putString("seed", seed).apply();
        }
        return seed;
    }

    /** A key derived from the app key and the given text. */
    public String encrypt(String appKey, String text) {
        return DigestUtils.sha256(appKey + ":" + text);
    }

    public String getSimpleKey() {
        return PrefKeys.getSimpleKey();
    }

    public String getSecondaryKey() {
        return PrefKeys.getRandomKey();
    }
}
