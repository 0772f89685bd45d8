/*
 * Compile-time build and package constants; all are static final, so the compiler inlines their
 * values into callers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2;

public final class SdkConstants {

    public static final String AGGREGATION_PACKAGE = "com.bytedance.applog.aggregation";

    /**
     * Holds exactly the same value as AGGREGATION_PACKAGE.
     */
    @Deprecated
    public static final String LEGACY_AGGREGATION_PACKAGE = "com.bytedance.applog.aggregation";

    public static final String VERSION_NAME = "0.0.1";

    public static final int VERSION_CODE = 190;

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String EMPTY_STRING = "";
}
