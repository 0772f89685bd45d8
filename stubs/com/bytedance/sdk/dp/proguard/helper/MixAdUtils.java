// Stand-in for the DP content SDK's mixed-ad setting (not served): no mixed ad is configured.
package com.bytedance.sdk.dp.proguard.helper;

public final class MixAdUtils {
    private MixAdUtils() {
    }

    public static boolean isMixAdSet() {
        return false;
    }
}
