// Stand-in for the DP content SDK's request signing (not served): SHA-1 over the sorted parts.
package com.bytedance.sdk.dp.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

public final class SignUtils {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SALT = hex(randomBytes(8));

    private SignUtils() {
    }

    public static String getSalt() {
        return SALT;
    }

    public static String createNonce() {
        return hex(randomBytes(8));
    }

    public static String sign(String[] parts) {
        String[] sorted = parts.clone();
        for (int i = 0; i < sorted.length; i++) {
            if (sorted[i] == null) {
                sorted[i] = "";
            }
        }
        Arrays.sort(sorted);
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(String.join("", sorted).getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
