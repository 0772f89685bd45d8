package com.calderia.cocoi007.utils;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.cipher.CipherUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DigestUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The app's own encryption between it and its server, and the signatures of reward requests. */
public final class EncryptionUtil {
    /** Key of the texts that app and server exchange encrypted (keys, statistics). */
    private static final String APP_KEY = "cocoi007.app.transport";

    private EncryptionUtil() {
    }

    public static String generateBinaryEncrypt(String plain) {
        try {
            return CipherUtils.encrypt(CipherUtils.parseKey(APP_KEY), plain);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /** The plain text, or "" when the text is not one of generateBinaryEncrypt's. */
    public static String generateBinaryDecrypt(String encrypted) {
        try {
            return CipherUtils.decrypt(CipherUtils.parseKey(APP_KEY), encrypted);
        } catch (GeneralSecurityException | RuntimeException e) {
            return "";
        }
    }

    /** HMAC-SHA256 (hex) of the reward fields, keyed with the sign key. */
    public static String generateGoldSign(Context context, String key, String type, String packageName,
                                          String rewardId, String time, String aid) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String data = type + "|" + packageName + "|" + rewardId + "|" + time + "|" + aid;
            byte[] sign = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : sign) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    public static String generateRandomSign(String seed) {
        return DigestUtils.sha256(seed);
    }
}
