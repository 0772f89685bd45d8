// Stand-in for the DP content SDK's device/partner info holder (not served).
package com.bytedance.sdk.dp.core;

public final class DevInfo {
    public static String sSecureKey = "";

    private DevInfo() {
    }
}
