package com.bytedance.sdk.commonsdk.biz.proguard.text;

/** Joins a host and a path into an address, in the builder it is given. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(StringBuilder builder, String base, String path) {
        return builder.append(base).append(path).toString();
    }
}
