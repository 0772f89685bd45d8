// Stand-in for the Tencent GDT ad SDK (not served): global options, which change nothing offline.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setChannel(int channel) {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }
}
