package com.bytedance.sdk.commonsdk.biz.proguard.task;

import com.calderia.cocoi007.utils.EncryptionUtil;

/** The remote configuration travels encrypted with the app's transport key. */
public final class ConfigCipher {
    private ConfigCipher() {
    }

    public static String encrypt(String json) {
        return EncryptionUtil.generateBinaryEncrypt(json);
    }

    /** The configuration JSON, or "" when the text cannot be read. */
    public static String decrypt(String encrypted) {
        return EncryptionUtil.generateBinaryDecrypt(encrypted);
    }
}
