// Stand-in for the DP content SDK's partner lookup (not served): the partner of the SDK settings.
package com.bytedance.sdk.dp.proguard.partner;

import com.bytedance.sdk.dp.proguard.config.ConfigManager;

public final class PartnerUtils {
    private PartnerUtils() {
    }

    public static String getPartner(Object context) {
        String partner = ConfigManager.getInstance().getModel() == null ? null : ConfigManager.getInstance().getModel().initPartner;
        return partner == null ? "" : partner;
    }
}
