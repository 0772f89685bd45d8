/*
 * Wraps a StringBuilder seeded with the first piece; append returns the same object so calls can
 * be chained. first must not be null, because StringBuilder's constructor rejects it, while a
 * later null part appends as "null".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

/** Builds log and message text piece by piece. */
public final class StringConcat {
    private final StringBuilder builder;

    private StringConcat(String first) {
        builder = new StringBuilder(first);
    }

    public static StringConcat newBuilder(String first) {
        return new StringConcat(first);
    }

    public StringConcat append(Object part) {
        builder.append(part);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
