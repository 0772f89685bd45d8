// Stand-in for the DP content SDK's ROM check (not served), over utilcode's RomUtils.
package com.bytedance.sdk.dp.proguard.helper;

import com.blankj.utilcode.util.RomUtils;

public final class RomChecker {
    private RomChecker() {
    }

    public static boolean isHuaweiRom() {
        return RomUtils.isHuawei();
    }

    public static boolean isFallbackNotchRom() {
        return RomUtils.isOppo();
    }

    public static boolean isDefaultNotchRom() {
        return RomUtils.isVivo();
    }
}
