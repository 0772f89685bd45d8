// Stand-in for the DP content SDK's context holder (not served).
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public final class InnerManager {
    private InnerManager() {
    }

    public static Context getContext() {
        return com.bytedance.sdk.djx.utils.HostContext.getContext();
    }
}
