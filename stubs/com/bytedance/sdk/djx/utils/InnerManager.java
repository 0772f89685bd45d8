// Stand-in for the DJX SDK's context holder (not served).
package com.bytedance.sdk.djx.utils;

import android.content.Context;

public final class InnerManager {
    private InnerManager() {
    }

    public static Context getContext() {
        return HostContext.getContext();
    }
}
