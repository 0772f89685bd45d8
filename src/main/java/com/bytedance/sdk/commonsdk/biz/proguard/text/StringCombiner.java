package com.bytedance.sdk.commonsdk.biz.proguard.text;

/** Joins the parts of keys, signatures and addresses. */
public final class StringCombiner {
    private StringCombiner() {
    }

    public static String combine(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }
}
