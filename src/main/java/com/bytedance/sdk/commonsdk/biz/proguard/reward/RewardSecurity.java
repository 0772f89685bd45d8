package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import com.blankj.utilcode.util.DeviceUtils;

/** Checks around the reward keys and the device they are used on. */
public final class RewardSecurity {
    /** The publish key is fetched again after a day. */
    public static final long KEY_VALIDITY_MILLIS = 24 * 60 * 60 * 1000L;

    private RewardSecurity() {
    }

    public static boolean isKeyValid(long keyTime, long now) {
        return keyTime > 0 && now >= keyTime && now - keyTime < KEY_VALIDITY_MILLIS;
    }

    public static String mixKey(String simpleKey, String suffix) {
        return (simpleKey == null ? "" : simpleKey) + suffix;
    }

    public static boolean isRooted() {
        return DeviceUtils.isDeviceRooted();
    }
}
