/*
 * md5 and sha256 both hash the text's UTF-8 bytes through hex, which writes each byte as two
 * lower-case digits, so results are 32 and 64 characters long.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Message digests as lower-case hex. */
public final class DigestUtils {
    private DigestUtils() {
    }

    public static String md5(String text) {
        return hex("MD5", text);
    }

    public static String sha256(String text) {
        return hex("SHA-256", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            // String.valueOf turns null into the text "null", so md5(null) hashes those four
            // characters rather than failing.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
