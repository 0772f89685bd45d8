package com.bytedance.sdk.commonsdk.biz.proguard.task;

import com.calderia.cocoi007.utils.EncryptionUtil;

/** Encodes request fields that must not travel as plain text (login bodies, invite codes). */
public final class TextEncoder {
    private TextEncoder() {
    }

    public static String encode(String text) {
        return EncryptionUtil.generateBinaryEncrypt(text);
    }

    public static String decode(String encoded) {
        return EncryptionUtil.generateBinaryDecrypt(encoded);
    }
}
