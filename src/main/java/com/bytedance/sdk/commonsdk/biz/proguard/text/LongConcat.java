package com.bytedance.sdk.commonsdk.biz.proguard.text;

/** Joins a prefix and a number into a key. */
public final class LongConcat {
    private LongConcat() {
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
