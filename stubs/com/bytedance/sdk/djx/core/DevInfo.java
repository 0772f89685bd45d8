// Stand-in for the DJX SDK's host/device info (not served).
package com.bytedance.sdk.djx.core;

import com.bytedance.sdk.djx.IDJXPrivacyController;

public final class DevInfo {
    public static String sSiteId = "";
    private static IDJXPrivacyController sPrivacyController = new IDJXPrivacyController() {
    };

    private DevInfo() {
    }

    public static IDJXPrivacyController getPrivacyController() {
        return sPrivacyController;
    }
}
