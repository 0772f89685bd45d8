/*
 * Tests a string for emptiness, treating null like zero length.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.z8;

public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
