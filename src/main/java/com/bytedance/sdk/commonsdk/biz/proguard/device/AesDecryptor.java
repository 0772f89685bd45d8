/*
 * Base64-decodes the input, AES-decrypts it with the given string key, and cuts the plaintext at
 * the first "$". Any failure along the way yields an empty string rather than an exception.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String decrypt(byte[] data, String key) {
        String result = "";
        byte[] decoded;

        try {
            decoded = Base64.decode(data, 0);
        } catch (Exception e) {
            return "";
        }

        if (TextUtils.isEmpty(key)) {
            return "";
        }

        try {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
            // With no padding, the decoded length must be a multiple of 16 bytes and the key 16,
            // 24 or 32 bytes; otherwise the exception is swallowed and "" is returned.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(2, secretKey);
            byte[] decrypted = cipher.doFinal(decoded);
            result = new String(decrypted);

            // Bytes after the first "$" are dropped; with no "$" the whole plaintext is returned.
            int idx = result.indexOf("$");
            if (idx != -1) {
                result = result.substring(0, idx);
            }
        } catch (Exception e) {
            // fall through
        }

        return result;
    }
}
