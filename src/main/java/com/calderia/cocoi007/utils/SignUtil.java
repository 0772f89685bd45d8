package com.calderia.cocoi007.utils;

import java.security.SecureRandom;

/** Values for signed requests to the story service. */
public final class SignUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    private SignUtil() {
    }

    /** A random 16-character hex nonce. */
    public static String nonce() {
        return String.format("%016x", RANDOM.nextLong());
    }
}
